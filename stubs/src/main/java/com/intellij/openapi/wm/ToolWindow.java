// Stand-in for the host's ToolWindow.
package com.intellij.openapi.wm;

public interface ToolWindow {
  String getId();

  boolean isActive();

  boolean isVisible();
}
