/*
 * Base for PHP debug runners, parameterized by the run-configuration class they serve. canRun
 * accepts a profile only for the Debug executor and only when it is an instance of that class.
 * execute casts the profile to that class and hands it to the subclass's doExecute, along with the
 * environment's executor, the state and any content to reuse.
 */
package com.jetbrains.php.run;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.RunProfile;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.configurations.RunnerSettings;
import com.intellij.execution.executors.DefaultDebugExecutor;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.runners.ProgramRunner;
import com.intellij.execution.ui.RunContentDescriptor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Runs PHP run configurations of one class under the Debug executor; a subclass opens the debug session.
 */
public abstract class PhpDebugRunner<T extends RunProfile> implements ProgramRunner<RunnerSettings> {
  private final Class<T> myProfileClass;

  protected PhpDebugRunner(@NotNull Class<T> profileClass) {
    myProfileClass = profileClass;
  }

  @Override
  public boolean canRun(@NotNull String executorId, @NotNull RunProfile profile) {
    return DefaultDebugExecutor.EXECUTOR_ID.equals(executorId) && myProfileClass.isInstance(profile);
  }

  /** Starts the configuration's debug session; the descriptor of its content, or null. */
  @Nullable
  public RunContentDescriptor execute(@NotNull ExecutionEnvironment environment, @NotNull RunProfile profile, @NotNull RunProfileState state,
                                      @Nullable RunContentDescriptor contentToReuse) throws ExecutionException {
    // The cast depends on canRun having matched the profile to the class; a profile of another
    // class throws ClassCastException here.
    return doExecute(myProfileClass.cast(profile), environment.getExecutor(), state, contentToReuse, environment);
  }

  protected abstract RunContentDescriptor doExecute(@NotNull T configuration, @NotNull Executor executor, @NotNull RunProfileState state,
                                                    @Nullable RunContentDescriptor contentToReuse, @NotNull ExecutionEnvironment env)
    throws ExecutionException;
}
