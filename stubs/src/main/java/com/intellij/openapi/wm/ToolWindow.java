// Stand-in for the host's ToolWindow.
package com.intellij.openapi.wm;

import com.intellij.ui.content.ContentManager;
import org.jetbrains.annotations.Nullable;

public interface ToolWindow {
  String getId();

  boolean isActive();

  boolean isVisible();

  /** A tool window that holds no contents has none. */
  default @Nullable ContentManager getContentManager() {
    return null;
  }

  /**
   * Does nothing and never runs the runnable; the platform's window shows and then runs it.
   */
  default void show(@Nullable Runnable runnable) {
  }

  default void activate(@Nullable Runnable runnable) {
    show(runnable);
  }

  default void activate(@Nullable Runnable runnable, boolean autoFocusContents) {
    show(runnable);
  }

  default void setAvailable(boolean available) {
  }
}
