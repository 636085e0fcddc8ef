// Stand-in for the host's ExecutionUtil: no run configurations run here.
package com.intellij.execution.runners;

import org.jetbrains.annotations.NotNull;

public final class ExecutionUtil {
  /**
   * Does nothing in this stub, unlike the host, which restarts the run.
   */
  public static void restart(@NotNull ExecutionEnvironment environment) {
  }
}
