/*
 * Ties coverage for a Codeception run configuration to the registered PHPUnit coverage runner;
 * construction fails with a NullPointerException if the platform has no such runner instance.
 */
package com.jetbrains.php.codeception.coverage;

import com.intellij.coverage.CoverageRunner;
import com.intellij.execution.configurations.coverage.CoverageEnabledConfiguration;
import com.jetbrains.php.codeception.run.CodeceptionRunConfiguration;
import com.jetbrains.php.phpunit.coverage.PhpUnitCoverageRunner;

import java.util.Objects;

public class CodeceptionCoverageEnabledConfiguration extends CoverageEnabledConfiguration {
  public CodeceptionCoverageEnabledConfiguration(CodeceptionRunConfiguration conf) {
    super(conf, Objects.requireNonNull(CoverageRunner.getInstance(PhpUnitCoverageRunner.class)));
  }
}
