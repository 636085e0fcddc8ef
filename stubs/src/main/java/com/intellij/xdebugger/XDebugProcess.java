// Stand-in for the host's XDebugProcess: the debugger side of a session, with the process it watches.
package com.intellij.xdebugger;

import com.intellij.execution.process.ProcessHandler;

public abstract class XDebugProcess {
  protected XDebugProcess(XDebugSession session) {
  }

  public ProcessHandler getProcessHandler() {
    return null;
  }
}
