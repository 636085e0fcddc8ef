// Stand-in for the host's ToolWindowManagerListener.
package com.intellij.openapi.wm.ex;

import com.intellij.openapi.wm.ToolWindowManager;

public interface ToolWindowManagerListener {
  default void stateChanged(ToolWindowManager toolWindowManager) {
  }
}
