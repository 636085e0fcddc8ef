// Stand-in for the host's DefaultRunExecutor.
package com.intellij.execution.executors;

import com.intellij.execution.Executor;
import org.jetbrains.annotations.NotNull;

public class DefaultRunExecutor extends Executor {
  public static final String EXECUTOR_ID = "Run";

  @Override
  public @NotNull String getId() {
    return EXECUTOR_ID;
  }
}
