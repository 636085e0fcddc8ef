// Stand-in for the host's ToolWindow: a window of the IDE frame with its contents; the stand-in host has no frame, so it only records whether it is shown.
package com.intellij.openapi.wm;

import com.intellij.ui.content.ContentManager;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ToolWindow {
  private final String myId;
  private final ContentManager myContentManager = new ContentManager();
  private boolean myVisible;

  public ToolWindow(@NotNull String id) {
    myId = id;
  }

  public @NotNull String getId() {
    return myId;
  }

  public @NotNull ContentManager getContentManager() {
    return myContentManager;
  }

  public boolean isVisible() {
    return myVisible;
  }

  public void show(@Nullable Runnable runnable) {
    myVisible = true;
    if (runnable != null) runnable.run();
  }

  public void activate(@Nullable Runnable runnable) {
    show(runnable);
  }

  public void activate(@Nullable Runnable runnable, boolean autoFocusContents) {
    show(runnable);
  }
}
