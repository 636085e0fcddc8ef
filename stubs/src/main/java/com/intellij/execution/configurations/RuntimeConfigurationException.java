// Stand-in for the host's RuntimeConfigurationException: a problem of a run configuration's settings.
package com.intellij.execution.configurations;

import com.intellij.openapi.options.ConfigurationException;

public class RuntimeConfigurationException extends ConfigurationException {
  private final Runnable myQuickFix;

  public RuntimeConfigurationException(String message) {
    this(message, null);
  }

  public RuntimeConfigurationException(String message, Runnable quickFix) {
    super(message);
    myQuickFix = quickFix;
  }

  public Runnable getQuickFix() {
    return myQuickFix;
  }
}
