/*
 * Checks how PhpCommandLineCommand builds a GeneralCommandLine for the PHP interpreter. The
 * interpreter's configuration options come first as -d flags, followed by the settings parameters,
 * the short options, the script and its arguments. The work directory and environment come from
 * the settings. It also checks the errors raised when no interpreter is set or the binary is
 * missing.
 */
package com.jetbrains.php.config;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.jetbrains.php.config.interpreters.PhpInterpreter;
import com.jetbrains.php.config.interpreters.PhpInterpretersManager;
import com.jetbrains.php.run.PhpCommandLineSettings;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

class PhpCommandLineCommandTest {
  @Test
  void projectInterpreterGivesTheCommandLine(@TempDir Path home) throws Exception {
    // An empty file with the executable's name is enough for the home folder to count as holding
    // the binary.
    Files.createFile(home.resolve(PhpProjectConfigurationFacade.PHP_EXECUTABLE));
    PhpInterpreter interpreter = new PhpInterpreter();
    interpreter.setName("php-test");
    interpreter.setHome(home.toString());
    interpreter.getConfigurationOptions().add(new PhpInterpreter.ConfigurationOption("xdebug.mode", "debug"));
    // A blank value drops the =value part, giving -dshort_open_tag.
    interpreter.getConfigurationOptions().add(new PhpInterpreter.ConfigurationOption("short_open_tag", " "));
    PhpInterpretersManager.getInstance().getInterpreters().add(interpreter);
    ProjectImpl project = new ProjectImpl("p", home.toString());
    PhpProjectConfigurationFacade.getInstance(project).getProjectConfiguration().setInterpreterName("php-test");

    PhpCommandLineSettings settings = new PhpCommandLineSettings();
    // The quoted part stays one argument, so this gives -n and -d a=b c.
    settings.setParameters("-n \"-d a=b c\"");
    settings.setEnvs(Map.of("A", "1"));
    settings.setPassParentEnvs(false);
    // The /work given to importCommandLineSettings becomes the work directory.
    GeneralCommandLine commandLine = PhpCommandLineCommand.create(project)
      .importCommandLineSettings(settings, "/work")
      .addShortOption("e")
      .setScript("index.php")
      .addArguments(List.of("x", "y"))
      .createGeneralCommandLine();

    assertEquals(home.resolve(PhpProjectConfigurationFacade.PHP_EXECUTABLE).toString(), commandLine.getExePath());
    // The order is interpreter options, settings parameters, short option, script, then arguments.
    assertEquals(List.of("-dxdebug.mode=debug", "-dshort_open_tag", "-n", "-d a=b c", "-e", "index.php", "x", "y"),
                 commandLine.getParametersList().getList());
    assertEquals(new File("/work"), commandLine.getWorkDirectory());
    assertEquals(Map.of("A", "1"), commandLine.getEnvironment());
    assertFalse(commandLine.isPassParentEnvironment());
  }

  @Test
  void argumentsNeedAScriptAndBlankNamesAddNothing() {
    // A blank option name adds nothing, and without setScript the argument x is dropped as well,
    // leaving an empty list.
    GeneralCommandLine commandLine = PhpCommandLineCommand.create("php").addConfigurationOption(" ", "1").addArgument("x").createGeneralCommandLine();
    assertEquals(List.of(), commandLine.getParametersList().getList());
    assertTrue(commandLine.isPassParentEnvironment());
  }

  @Test
  void missingInterpreterOrBinaryIsAnError(@TempDir Path home) {
    // A project with no interpreter selected fails at create.
    ExecutionException e = assertThrows(ExecutionException.class, () -> PhpCommandLineCommand.create(new ProjectImpl("q", home.toString())));
    assertEquals("Interpreter is not specified or invalid", e.getMessage());
    // The temp folder holds no executable, so the message names the file and where it was looked
    // for.
    e = assertThrows(ExecutionException.class, () -> PhpCommandLineCommand.findPhpBinary(home.toString()));
    assertTrue(e.getMessage().startsWith(PhpProjectConfigurationFacade.PHP_EXECUTABLE + " not found at "));
    // A null home folder also fails.
    assertThrows(ExecutionException.class, () -> PhpCommandLineCommand.findPhpBinary(null));
  }
}
