/*
 * Test-runner console settings for PhpSpec that add, next to the standard ones, a flag telling
 * whether the test tree is id-based.
 */
package com.jetbrains.php.phpspec.run;

import com.intellij.execution.Executor;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.testframework.sm.runner.SMTRunnerConsoleProperties;

import org.jetbrains.annotations.NotNull;

public class PhpSpecRunnerConsoleProperties extends SMTRunnerConsoleProperties {
  private final boolean myIdBasedTestTree;

  public PhpSpecRunnerConsoleProperties(@NotNull RunConfiguration config, @NotNull String frameworkName, @NotNull Executor executor,
                                        boolean idBasedTestTree) {
    super(config, frameworkName, executor);
    // Set once at construction; nothing here changes it afterwards.
    myIdBasedTestTree = idBasedTestTree;
  }

  public boolean isIdBasedTestTree() {
    return myIdBasedTestTree;
  }
}
