// Stand-in for the host's ToolWindowImpl: a tool window with its contents; the stand-in host has no frame, so it only records whether it is shown.
package com.intellij.openapi.wm.impl;

import com.intellij.openapi.wm.ToolWindow;
import com.intellij.ui.content.ContentManager;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ToolWindowImpl implements ToolWindow {
  private final String myId;
  private final ContentManager myContentManager = new ContentManager();
  private boolean myVisible;

  public ToolWindowImpl(@NotNull String id) {
    myId = id;
  }

  @Override
  public @NotNull String getId() {
    return myId;
  }

  /**
   * Active whenever shown; this stub does not track focus.
   */
  @Override
  public boolean isActive() {
    return myVisible;
  }

  @Override
  public boolean isVisible() {
    return myVisible;
  }

  @Override
  public @NotNull ContentManager getContentManager() {
    return myContentManager;
  }

  @Override
  public void show(@Nullable Runnable runnable) {
    myVisible = true;
    if (runnable != null) runnable.run();
  }
}
