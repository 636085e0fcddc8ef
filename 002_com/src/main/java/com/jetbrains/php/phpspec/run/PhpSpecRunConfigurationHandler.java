/*
 * A stateless PhpSpec handler for PHP test run configurations, shared as one instance.
 */
package com.jetbrains.php.phpspec.run;

import com.jetbrains.php.testFramework.run.PhpTestRunConfigurationHandler;

import org.jetbrains.annotations.NotNull;

public final class PhpSpecRunConfigurationHandler implements PhpTestRunConfigurationHandler {
  /**
   * Created eagerly; getInstance returns this object.
   */
  private static final PhpSpecRunConfigurationHandler INSTANCE = new PhpSpecRunConfigurationHandler();

  public static @NotNull PhpSpecRunConfigurationHandler getInstance() {
    return INSTANCE;
  }
}
