// Stand-in for the host's IndexingBundle: no host messages are loaded, so a message is its key.
package com.intellij.util.indexing;

import org.jetbrains.annotations.NotNull;

public final class IndexingBundle {
  private IndexingBundle() {
  }

  public static @NotNull String message(@NotNull String key, Object @NotNull ... params) {
    return key;
  }
}
