// Stand-in for the host's PhpExecutionUtil: runs PHP command lines; the host's helper scripts are not bundled here.
package com.jetbrains.php.run;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.CapturingProcessHandler;
import com.intellij.execution.process.CapturingProcessRunner;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.openapi.project.Project;
import com.jetbrains.php.config.commandLine.PhpCommandSettings;
import com.jetbrains.php.config.interpreters.PhpSdkAdditionalData;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PhpExecutionUtil {
  /** The stand-in's PHP consoles link no messages to files. */
  public static com.intellij.execution.filters.Filter @NotNull [] getConsoleMessageFilters(@NotNull Project project) {
    return new com.intellij.execution.filters.Filter[0];
  }

  /** The host copies a helper script out of its plug-in; with none bundled, loading fails. */
  public static @NotNull String loadHelperScriptAndGetText(@NotNull Project project, @NotNull String scriptName,
                                                           @NotNull PhpCommandSettings command, @NotNull Class<?> anchor)
    throws ExecutionException {
    throw new ExecutionException("Helper script " + scriptName + " is not found");
  }

  /** Runs a local command line to its end and captures its output; the timeout is left to the process. */
  public static @NotNull ProcessOutput getProcessOutput(@NotNull Project project, @Nullable PhpSdkAdditionalData data,
                                                        @NotNull GeneralCommandLine commandLine, @NotNull String title,
                                                        @Nullable String workingDir, int timeout) throws ExecutionException {
    return new CapturingProcessRunner(new CapturingProcessHandler(commandLine)).runProcess();
  }
}
