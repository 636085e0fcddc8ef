/*
 * Tests the phpspec run configuration and its helper PHP script. A template configuration from the
 * type's first factory must belong to the project, have PTY off, and give console properties tied
 * back to it. The script test uses the `phpspec.php` resource and runs it with a fake phpspec that
 * prints its arguments and exits with code 3. It is skipped when `/usr/bin/php` is not executable.
 */
package com.jetbrains.php.phpspec.run;

import com.intellij.execution.executors.DefaultRunExecutor;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.jetbrains.php.phpspec.PhpSpecUtil;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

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
    // The test tree in the console is not id-based.
    assertFalse(properties.isIdBasedTestTree());
  }

  @Test
  void theHelperScriptRunsPhpSpecWithItsArguments(@TempDir Path dir) throws Exception {
    URL script = PhpSpecUtil.class.getResource("phpspec.php");
    assertNotNull(script, "shipped beside the class its provider names");
    // Without an executable PHP at this path the test is skipped, not failed.
    Assumptions.assumeTrue(new File("/usr/bin/php").canExecute(), "a PHP to run it");
    // The fake phpspec prints its arguments after the script name, joined by spaces, then exits
    // with 3.
    Files.writeString(dir.resolve("phpspec"), "<?php echo implode(' ', array_slice($argv, 1)); exit(3);");
    // The helper receives the fake phpspec path first, then the arguments to pass on.
    Process process = new ProcessBuilder("/usr/bin/php", Path.of(script.toURI()).toString(), dir.resolve("phpspec").toString(), "run", "--format=tap").start();
    assertEquals("run --format=tap", new String(process.getInputStream().readAllBytes()));
    // Both the printed arguments and the exit code of the fake phpspec come back through the
    // helper unchanged.
    assertEquals(3, process.waitFor());
  }
}
