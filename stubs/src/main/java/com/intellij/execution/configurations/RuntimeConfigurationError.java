// Stand-in for the host's RuntimeConfigurationError: a settings problem that stops the run.
package com.intellij.execution.configurations;

public class RuntimeConfigurationError extends RuntimeConfigurationException {
  public RuntimeConfigurationError(String message) {
    super(message);
  }

  public RuntimeConfigurationError(String message, Runnable quickFix) {
    super(message, quickFix);
  }
}
