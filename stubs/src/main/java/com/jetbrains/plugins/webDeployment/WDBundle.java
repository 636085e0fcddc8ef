// Stand-in for the host's WDBundle: no host messages are loaded, so a message is its key.
package com.jetbrains.plugins.webDeployment;

import org.jetbrains.annotations.NotNull;

public final class WDBundle {
  private WDBundle() {
  }

  public static @NotNull String message(@NotNull String key, Object @NotNull ... params) {
    return key;
  }
}
