/*
 * Checks how CodeceptionRunConfiguration picks its working directory, and that its
 * rerun-failed-tests action accepts only Codeception configurations. An explicit command-line
 * working directory comes first. Next comes the folder of an alternative configuration file, if
 * that file exists. Otherwise the project base path is used. The test sets these one after another
 * on the same settings object.
 */
package com.jetbrains.php.codeception.run;

import com.intellij.execution.executors.DefaultRunExecutor;
import com.intellij.execution.testframework.sm.runner.SMTRunnerConsoleProperties;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.ui.ComponentContainer;
import com.jetbrains.php.testFramework.run.PhpTestRunConfigurationSettings;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

class CodeceptionRunConfigurationTest {
  @TempDir Path dir;

  @Test
  void workingDirectoryIsTheConfigurationFilesFolderUnlessSet() throws IOException {
    String base = dir.toString().replace('\\', '/');
    ProjectImpl project = new ProjectImpl("test", base);
    CodeceptionRunConfiguration configuration =
      (CodeceptionRunConfiguration)new CodeceptionRunConfigurationType().getConfigurationFactories()[0].createTemplateConfiguration(project);
    PhpTestRunConfigurationSettings settings = configuration.getSettings();
    // With nothing set, the project base path is used.
    assertEquals(base, configuration.getWorkingDirectory(project, settings, null));

    Files.createDirectories(dir.resolve("app"));
    Files.writeString(dir.resolve("app/codeception.yml"), "paths:\n  tests: tests\n");
    settings.getRunnerSettings().setUseAlternativeConfigurationFile(true);
    settings.getRunnerSettings().setConfigurationFilePath(base + "/app/codeception.yml");
    // The alternative file exists, so its folder is used.
    assertEquals(base + "/app", configuration.getWorkingDirectory(project, settings, null));
    settings.getRunnerSettings().setConfigurationFilePath(base + "/missing/codeception.yml");
    // A path to a file that does not exist falls back to the base path.
    assertEquals(base, configuration.getWorkingDirectory(project, settings, null));

    settings.getCommandLineSettings().setWorkingDirectory("/work/dir");
    // An explicit working directory overrides the configuration file's folder.
    assertEquals("/work/dir", configuration.getWorkingDirectory(project, settings, null));
  }

  @Test
  void rerunAcceptsOnlyCodeceptionConfigurations() {
    ProjectImpl project = new ProjectImpl("test", dir.toString());
    CodeceptionRunConfiguration configuration =
      (CodeceptionRunConfiguration)new CodeceptionRunConfigurationType().getConfigurationFactories()[0].createTemplateConfiguration(project);
    DefaultRunExecutor executor = new DefaultRunExecutor();
    // The console properties carry the configuration, which the rerun action returns as the peer
    // of its run profile.
    SMTRunnerConsoleProperties properties = configuration.createTestConsoleProperties(executor);

    ComponentContainer container = new ComponentContainer() {};
    CodeceptionRerunFailedTestsAction action = new CodeceptionRerunFailedTestsAction(container, properties);
    assertSame(configuration, action.getRunProfile(null).getPeer());

    // Properties built on a PhpSpec configuration make getRunProfile return null.
    SMTRunnerConsoleProperties other = new SMTRunnerConsoleProperties(
      new com.jetbrains.php.phpspec.run.PhpSpecRunConfigurationType().getConfigurationFactories()[0].createTemplateConfiguration(project),
      "PhpSpec", executor);
    assertNull(new CodeceptionRerunFailedTestsAction(container, other).getRunProfile(null));
  }
}
