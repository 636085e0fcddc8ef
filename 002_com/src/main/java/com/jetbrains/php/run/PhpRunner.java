/*
 * Runs PHP run configurations with the default program runner, registered under the ID
 * "PhpRunner".
 */
package com.jetbrains.php.run;

import com.intellij.execution.configurations.RunProfile;
import com.intellij.execution.executors.DefaultRunExecutor;
import com.intellij.execution.runners.DefaultProgramRunner;
import com.intellij.execution.runners.RunConfigurationWithSuppressedDefaultRunAction;

import org.jetbrains.annotations.NotNull;

public class PhpRunner extends DefaultProgramRunner {
  public static final String ID = "PhpRunner";

  @NotNull
  @Override
  public String getRunnerId() {
    return ID;
  }

  @Override
  public boolean canRun(@NotNull final String executorId, @NotNull final RunProfile profile) {
    // Accepts only the plain Run executor and only PhpRunConfiguration profiles, and excludes
    // those that implement RunConfigurationWithSuppressedDefaultRunAction.
    return DefaultRunExecutor.EXECUTOR_ID.equals(executorId) && profile instanceof PhpRunConfiguration &&
           !(profile instanceof RunConfigurationWithSuppressedDefaultRunAction);
  }
}
