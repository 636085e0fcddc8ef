// Stand-in for the host's PhpCoverageSuite: the coverage data of one PHP test run.
package com.jetbrains.php.phpunit.coverage;

import com.intellij.coverage.CoverageFileProvider;
import com.intellij.coverage.CoverageRunner;
import com.intellij.coverage.CoverageSuite;
import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;

public class PhpCoverageSuite implements CoverageSuite {
  /**
   * Every argument is dropped here, unlike the host's suite, which keeps its name, runner and
   * coverage file.
   */
  public PhpCoverageSuite(@NotNull String name, @NotNull Project project, @NotNull CoverageRunner runner,
                          @NotNull CoverageFileProvider fileProvider, long timestamp) {
  }
}
