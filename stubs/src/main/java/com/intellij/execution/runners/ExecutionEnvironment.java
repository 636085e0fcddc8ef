// Stand-in for the host's ExecutionEnvironment.
package com.intellij.execution.runners;

import com.intellij.execution.Executor;

public class ExecutionEnvironment {
  private Executor myExecutor;

  public ExecutionEnvironment() {
  }

  public ExecutionEnvironment(Executor executor) {
    myExecutor = executor;
  }

  public Executor getExecutor() {
    return myExecutor;
  }
}
