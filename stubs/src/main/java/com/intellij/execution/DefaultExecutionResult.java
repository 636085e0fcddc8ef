// Stand-in for the host's DefaultExecutionResult: a console and the process it shows.
package com.intellij.execution;

import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.ui.ConsoleView;

public class DefaultExecutionResult implements ExecutionResult {
  private final ProcessHandler myProcessHandler;

  /**
   * The console is dropped here; the platform's result also returns it.
   */
  public DefaultExecutionResult(ConsoleView console, ProcessHandler processHandler) {
    myProcessHandler = processHandler;
  }

  @Override
  public ProcessHandler getProcessHandler() {
    return myProcessHandler;
  }
}
