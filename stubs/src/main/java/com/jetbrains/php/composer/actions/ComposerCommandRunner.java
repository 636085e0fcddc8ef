// Stand-in for the host's ComposerCommandRunner: runs composer (the one on PATH) with the execution's PHP interpreter in the
// working folder; with no execution configured, no command runs.
package com.jetbrains.php.composer.actions;

import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ProcessListener;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.project.Project;
import com.jetbrains.php.composer.execution.ComposerExecution;
import com.jetbrains.php.config.interpreters.PhpInterpreter;
import com.jetbrains.php.config.interpreters.PhpInterpretersManager;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Composer here is only a file named composer on PATH, run with the interpreter's local PHP
 * executable; the host's execution can instead name a composer.phar or composer executable to run.
 */
public class ComposerCommandRunner {
  private final ComposerExecution myExecution;
  private final String myWorkingDir;

  public ComposerCommandRunner(@Nullable ComposerExecution execution, @NotNull Project project, @NotNull String workingDir,
                               @NotNull ProgressIndicator indicator) {
    myExecution = execution;
    myWorkingDir = workingDir;
  }

  /** True when composer ran and exited with 0; the listener hears of its end. */
  public boolean runCommand(@NotNull List<String> command, @Nullable ProcessListener listener) {
    PhpInterpreter interpreter = myExecution == null ? null : PhpInterpretersManager.getInstance().findInterpreterById(myExecution.getInterpreterId());
    String composer = Arrays.stream(System.getenv().getOrDefault("PATH", "").split(File.pathSeparator))
      .map(dir -> new File(dir, "composer")).filter(File::isFile).map(File::getPath).findFirst().orElse(null);
    if (interpreter == null || interpreter.getPathToPhpExecutable() == null || composer == null) return false;
    List<String> commandLine = new ArrayList<>(List.of(interpreter.getPathToPhpExecutable(), composer));
    commandLine.addAll(command);
    try {
      int exitCode = new ProcessBuilder(commandLine).directory(new File(myWorkingDir)).inheritIO().start().waitFor();
      if (listener != null) listener.processTerminated(new ProcessEvent(null, null, exitCode));
      return exitCode == 0;
    }
    catch (IOException e) {
      return false;
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      return false;
    }
  }
}
