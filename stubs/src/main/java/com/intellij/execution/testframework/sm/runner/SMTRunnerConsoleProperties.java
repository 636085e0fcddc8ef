// Stand-in for the host's SMTRunnerConsoleProperties: the test console of one run configuration and executor.
package com.intellij.execution.testframework.sm.runner;

import com.intellij.execution.Executor;
import com.intellij.execution.configurations.RunConfiguration;
import org.jetbrains.annotations.NotNull;

public class SMTRunnerConsoleProperties {
  private final RunConfiguration myConfiguration;

  /**
   * The framework name and executor are dropped here; the host keeps both.
   */
  public SMTRunnerConsoleProperties(@NotNull RunConfiguration config, @NotNull String testFrameworkName, @NotNull Executor executor) {
    myConfiguration = config;
  }

  public @NotNull RunConfiguration getConfiguration() {
    return myConfiguration;
  }
}
