// Stand-in for the host's AbstractRerunFailedTestsAction: reruns the failed tests of a test console.
package com.intellij.execution.testframework.actions;

import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.configurations.RunProfile;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.testframework.sm.runner.SMTRunnerConsoleProperties;
import com.intellij.openapi.ui.ComponentContainer;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractRerunFailedTestsAction {
  protected SMTRunnerConsoleProperties myConsoleProperties;

  /**
   * The container is ignored here; the host's action registers its shortcut on the container's
   * component.
   */
  protected AbstractRerunFailedTestsAction(@NotNull ComponentContainer componentContainer) {
  }

  public void init(SMTRunnerConsoleProperties consoleProperties) {
    myConsoleProperties = consoleProperties;
  }

  protected abstract @Nullable MyRunProfile getRunProfile(@NotNull ExecutionEnvironment environment);

  public abstract static class MyRunProfile implements RunProfile {
    private final RunConfiguration myConfiguration;

    protected MyRunProfile(@NotNull RunConfiguration configuration) {
      myConfiguration = configuration;
    }

    public @NotNull RunConfiguration getPeer() {
      return myConfiguration;
    }

    @Override
    public String getName() {
      return myConfiguration.getName();
    }
  }
}
