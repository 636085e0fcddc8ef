// Stand-in for the host's DefaultDebugProcessHandler: a process handler with no process of its own, ended when told.
package com.intellij.xdebugger;

import com.intellij.execution.process.ProcessHandler;

public class DefaultDebugProcessHandler extends ProcessHandler {
  public void destroyProcess() {
    notifyProcessTerminated(0);
  }
}
