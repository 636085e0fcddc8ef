/*
 * Provides one shared handler for Codeception test run configurations through getInstance; it adds
 * nothing to the interface.
 */
package com.jetbrains.php.codeception.run;

import com.jetbrains.php.testFramework.run.PhpTestRunConfigurationHandler;

import org.jetbrains.annotations.NotNull;

public final class CodeceptionRunConfigurationHandler implements PhpTestRunConfigurationHandler {
  private static final CodeceptionRunConfigurationHandler INSTANCE = new CodeceptionRunConfigurationHandler();

  public static @NotNull CodeceptionRunConfigurationHandler getInstance() {
    return INSTANCE;
  }
}
