/*
 * Plugs Codeception run configurations into the PHPUnit coverage engine. The engine claims only
 * CodeceptionRunConfiguration instances and wraps each one in a
 * CodeceptionCoverageEnabledConfiguration. It builds a PhpCoverageSuite only when handed that
 * wrapper type.
 */
package com.jetbrains.php.codeception.coverage;

import com.intellij.coverage.CoverageFileProvider;
import com.intellij.coverage.CoverageRunner;
import com.intellij.coverage.CoverageSuite;
import com.intellij.execution.configurations.RunConfigurationBase;
import com.intellij.execution.configurations.coverage.CoverageEnabledConfiguration;
import com.jetbrains.php.codeception.run.CodeceptionRunConfiguration;
import com.jetbrains.php.phpunit.coverage.PhpCoverageSuite;
import com.jetbrains.php.phpunit.coverage.PhpUnitCoverageEngine;

import org.jetbrains.annotations.NotNull;

public class CodeceptionCoverageEngine extends PhpUnitCoverageEngine {
  @Override
  public boolean isApplicableTo(final @NotNull RunConfigurationBase conf) {
    return conf instanceof CodeceptionRunConfiguration;
  }

  @Override
  public @NotNull CoverageEnabledConfiguration createCoverageEnabledConfiguration(@NotNull RunConfigurationBase conf) {
    // The cast holds only because isApplicableTo admits just Codeception configurations; passing
    // any other configuration type here throws ClassCastException.
    return new CodeceptionCoverageEnabledConfiguration((CodeceptionRunConfiguration)conf);
  }

  @Override
  public CoverageSuite createCoverageSuite(@NotNull CoverageRunner covRunner,
                                           @NotNull String name,
                                           @NotNull CoverageFileProvider coverageDataFileProvider,
                                           @NotNull CoverageEnabledConfiguration config) {
    if (config instanceof CodeceptionCoverageEnabledConfiguration) {
      return new PhpCoverageSuite(
        name,
        config.getConfiguration().getProject(),
        covRunner,
        coverageDataFileProvider,
        config.createTimestamp());
    }
    // Any other coverage configuration type yields no suite, so callers must accept null.
    return null;
  }
}
