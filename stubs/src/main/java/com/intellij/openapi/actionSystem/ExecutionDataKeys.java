// Stand-in for the host's ExecutionDataKeys.
package com.intellij.openapi.actionSystem;

import com.intellij.execution.runners.ExecutionEnvironment;

/**
 * Key for the execution environment.
 */
public final class ExecutionDataKeys {
  public static final DataKey<ExecutionEnvironment> EXECUTION_ENVIRONMENT = DataKey.create("executionEnvironment");
}
