// Stand-in for the host's XDebugSession: a debug session, its process, listeners and run content.
package com.intellij.xdebugger;

import com.intellij.execution.ui.RunContentDescriptor;

public interface XDebugSession {
  void addSessionListener(XDebugSessionListener listener);

  XDebugProcess getDebugProcess();

  RunContentDescriptor getRunContentDescriptor();
}
