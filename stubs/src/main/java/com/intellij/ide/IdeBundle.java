// Stand-in for the host's IdeBundle: the host's messages are not here, so a message is shown by its key.
package com.intellij.ide;

import org.jetbrains.annotations.NotNull;

public final class IdeBundle {
  /**
   * Returns the key and ignores params, unlike the host, which looks up and formats the message.
   */
  public static @NotNull String message(@NotNull String key, Object @NotNull ... params) {
    return key;
  }
}
