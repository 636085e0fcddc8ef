// Stand-in for the host's ToolWindowId: the ids of the host's own tool windows.
package com.intellij.openapi.wm;

public final class ToolWindowId {
  public static final String RUN = "Run";

  private ToolWindowId() {
  }
}
