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

  /** The stand-in keeps no per-runner settings. */
  public com.intellij.execution.configurations.RunnerSettings getRunnerSettings() {
    return null;
  }

  public com.intellij.execution.configurations.ConfigurationPerRunnerSettings getConfigurationSettings() {
    return null;
  }

  public Executor getExecutor() {
    return myExecutor;
  }
}
