// Stand-in for the host's ContentManagerWatcher: keeps a tool window's availability in step with its contents.
package com.intellij.ide.impl;

import com.intellij.openapi.wm.ToolWindow;
import com.intellij.ui.content.ContentManager;

public final class ContentManagerWatcher {
  public static void watchContentManager(ToolWindow toolWindow, ContentManager contentManager) {
    // Set once here; the host also follows later content changes.
    toolWindow.setAvailable(contentManager.getContents().length > 0);
  }
}
