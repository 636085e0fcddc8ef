// Stand-in for the host's PhpUnitCoverageEngine: coverage of PHP test runs; the PHPUnit run configuration it serves is not loaded.
package com.jetbrains.php.phpunit.coverage;

import com.intellij.coverage.CoverageFileProvider;
import com.intellij.coverage.CoverageRunner;
import com.intellij.coverage.CoverageSuite;
import com.intellij.execution.configurations.RunConfigurationBase;
import com.intellij.execution.configurations.coverage.CoverageEnabledConfiguration;
import org.jetbrains.annotations.NotNull;

public abstract class PhpUnitCoverageEngine {
  public abstract boolean isApplicableTo(@NotNull RunConfigurationBase conf);

  public abstract @NotNull CoverageEnabledConfiguration createCoverageEnabledConfiguration(@NotNull RunConfigurationBase conf);

  public abstract CoverageSuite createCoverageSuite(@NotNull CoverageRunner covRunner, @NotNull String name,
                                                    @NotNull CoverageFileProvider coverageDataFileProvider,
                                                    @NotNull CoverageEnabledConfiguration config);
}
