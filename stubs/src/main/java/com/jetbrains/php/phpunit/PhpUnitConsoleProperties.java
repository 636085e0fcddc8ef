// Stand-in for the host's PhpUnitConsoleProperties: a PHPUnit-style test console that finds tests through a location provider.
package com.jetbrains.php.phpunit;

import com.intellij.execution.Executor;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.testframework.sm.runner.SMTRunnerConsoleProperties;
import com.intellij.testIntegration.TestLocationProvider;
import org.jetbrains.annotations.NotNull;

public class PhpUnitConsoleProperties extends SMTRunnerConsoleProperties {
  public PhpUnitConsoleProperties(@NotNull RunConfiguration config, @NotNull Executor executor, @NotNull TestLocationProvider locator,
                                  boolean idBasedTestTree) {
    // Both the locator and idBasedTestTree are ignored here, so this stub gives no test locator,
    // unlike the host, whose properties find tests through that locator.
    super(config, "PHPUnit", executor);
  }
}
