// Stand-in for the host's UIBundle: the host's message file is not here, so a key shows as itself.
package com.intellij.ui;

import com.intellij.DynamicBundle;
import org.jetbrains.annotations.NotNull;

public final class UIBundle extends DynamicBundle {
  private static final UIBundle INSTANCE = new UIBundle();

  private UIBundle() {
    super("messages.UIBundle");
  }

  public static @NotNull String message(@NotNull String key, Object @NotNull ... params) {
    return INSTANCE.getMessage(key, params);
  }
}
