// Stand-in for the host's XDebugSessionImpl: a session with no tab shown.
package com.intellij.xdebugger.impl;

import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.impl.ui.XDebugSessionTab;
import org.jetbrains.annotations.Nullable;

public class XDebugSessionImpl implements XDebugSession {
  public @Nullable XDebugSessionTab getSessionTab() {
    return null;
  }

  private com.intellij.xdebugger.XDebugProcess myDebugProcess;
  private final com.intellij.execution.ui.RunContentDescriptor myDescriptor = new com.intellij.execution.ui.RunContentDescriptor(null);

  /**
   * Listeners are dropped, so sessionStopped never fires here; the host calls it when a session
   * ends.
   */
  @Override
  public void addSessionListener(com.intellij.xdebugger.XDebugSessionListener listener) {
  }

  public void setDebugProcess(com.intellij.xdebugger.XDebugProcess debugProcess) {
    myDebugProcess = debugProcess;
  }

  @Override
  public com.intellij.xdebugger.XDebugProcess getDebugProcess() {
    return myDebugProcess;
  }

  @Override
  public com.intellij.execution.ui.RunContentDescriptor getRunContentDescriptor() {
    return myDescriptor;
  }
}
