// Stand-in for the host's WindowManager: no window of this host has the focus.
package com.intellij.openapi.wm;

import com.intellij.openapi.project.Project;

import java.awt.Component;

public class WindowManager {
  private static final WindowManager ourInstance = new WindowManager();

  public static WindowManager getInstance() {
    return ourInstance;
  }

  public Component getFocusedComponent(Project project) {
    return null;
  }

  /** The stand-in host opens no frames, so no project has a status bar. */
  public StatusBar getStatusBar(Project project) {
    return null;
  }
}
