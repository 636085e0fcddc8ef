// Stand-in for the host's CoverageEnabledConfiguration: the coverage settings of one run configuration.
package com.intellij.execution.configurations.coverage;

import com.intellij.coverage.CoverageRunner;
import com.intellij.execution.configurations.RunConfigurationBase;
import org.jetbrains.annotations.NotNull;

public abstract class CoverageEnabledConfiguration {
  private final RunConfigurationBase<?> myConfiguration;

  /**
   * Drops coverageRunner, which the real class keeps as its runner.
   */
  protected CoverageEnabledConfiguration(@NotNull RunConfigurationBase<?> configuration, @NotNull CoverageRunner coverageRunner) {
    myConfiguration = configuration;
  }

  public @NotNull RunConfigurationBase<?> getConfiguration() {
    return myConfiguration;
  }

  public long createTimestamp() {
    return System.currentTimeMillis();
  }
}
