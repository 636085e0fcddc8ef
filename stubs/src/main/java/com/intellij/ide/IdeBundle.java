// Stand-in for the host's IdeBundle: the host's messages are not here, so a key answers as "!key!".
package com.intellij.ide;

import com.intellij.DynamicBundle;
import org.jetbrains.annotations.NotNull;

public final class IdeBundle extends DynamicBundle {
  private static final IdeBundle INSTANCE = new IdeBundle();

  private IdeBundle() {
    super("messages.IdeBundle");
  }

  public static @NotNull String message(@NotNull String key, Object @NotNull ... params) {
    return INSTANCE.getMessage(key, params);
  }
}
