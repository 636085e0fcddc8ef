/*
 * Checks that CodeceptionCoverageEngine accepts only Codeception run configurations. It also
 * checks that the engine builds no coverage suite for a coverage configuration that wraps a
 * PhpSpec run configuration. Both cases use the template configuration from the first factory of
 * each run configuration type.
 */
package com.jetbrains.php.codeception.coverage;

import com.intellij.coverage.CoverageFileProvider;
import com.intellij.execution.configurations.RunConfigurationBase;
import com.intellij.execution.configurations.coverage.CoverageEnabledConfiguration;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.jetbrains.php.codeception.run.CodeceptionRunConfigurationType;
import com.jetbrains.php.phpspec.run.PhpSpecRunConfigurationType;
import com.jetbrains.php.phpunit.coverage.PhpUnitCoverageRunner;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class CodeceptionCoverageEngineTest {
  @Test
  void appliesOnlyToCodeceptionConfigurations() {
    ProjectImpl project = new ProjectImpl("test", System.getProperty("java.io.tmpdir"));
    RunConfigurationBase<?> codeception =
      (RunConfigurationBase<?>)new CodeceptionRunConfigurationType().getConfigurationFactories()[0].createTemplateConfiguration(project);
    RunConfigurationBase<?> phpspec =
      (RunConfigurationBase<?>)new PhpSpecRunConfigurationType().getConfigurationFactories()[0].createTemplateConfiguration(project);
    CodeceptionCoverageEngine engine = new CodeceptionCoverageEngine();
    assertTrue(engine.isApplicableTo(codeception));
    assertFalse(engine.isApplicableTo(phpspec));

    PhpUnitCoverageRunner runner = new PhpUnitCoverageRunner();
    // An empty anonymous subclass that wraps the PhpSpec configuration together with the PHPUnit
    // coverage runner; the engine returns null for it.
    CoverageEnabledConfiguration foreign = new CoverageEnabledConfiguration(phpspec, runner) {};
    assertNull(engine.createCoverageSuite(runner, "suite", new CoverageFileProvider() {}, foreign));
  }
}
