package com.jetbrains.php.phpspec.run;

import com.intellij.execution.executors.DefaultRunExecutor;
import com.intellij.openapi.project.impl.ProjectImpl;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class PhpSpecRunConfigurationTest {
  @Test
  void templateConfigurationGivesPhpSpecConsoleWithoutPty() {
    ProjectImpl project = new ProjectImpl("test", System.getProperty("java.io.tmpdir"));
    PhpSpecRunConfigurationType type = new PhpSpecRunConfigurationType();
    PhpSpecRunConfiguration configuration =
      (PhpSpecRunConfiguration)type.getConfigurationFactories()[0].createTemplateConfiguration(project);
    assertSame(project, configuration.getProject());
    assertFalse(configuration.isPtyEnabled());

    DefaultRunExecutor executor = new DefaultRunExecutor();
    PhpSpecRunnerConsoleProperties properties = (PhpSpecRunnerConsoleProperties)configuration.createTestConsoleProperties(executor);
    assertSame(configuration, properties.getConfiguration());
    assertSame(executor, properties.getExecutor());
    assertEquals(type.getDisplayName(), properties.getTestFrameworkName());
    assertFalse(properties.isIdBasedTestTree());
  }
}
