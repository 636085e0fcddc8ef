// Stand-in for the host's ExecUtil: scripts in temporary files, commands run through sudo.
package com.intellij.execution.util;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public final class ExecUtil {
  /**
   * The prompt is ignored and sudo is simply put in front of the command, while the host picks a
   * graphical elevation tool for the OS and shows the prompt to the user.
   */
  public static @NotNull GeneralCommandLine sudoCommand(@NotNull GeneralCommandLine commandLine, @NotNull String prompt)
    throws ExecutionException, IOException {
    List<String> command = new ArrayList<>();
    command.add("sudo");
    command.addAll(commandLine.getCommandLineList());
    GeneralCommandLine sudo = new GeneralCommandLine(command);
    sudo.setWorkDirectory(commandLine.getWorkDirectory() == null ? null : commandLine.getWorkDirectory().getPath());
    return sudo;
  }

  public static @NotNull File createTempExecutableScript(@NotNull String prefix, @NotNull String suffix, @NotNull String content)
    throws IOException, ExecutionException {
    File script = Files.createTempFile(prefix, suffix).toFile();
    Files.writeString(script.toPath(), content);
    if (!script.setExecutable(true, true)) throw new ExecutionException("Cannot make " + script + " executable");
    return script;
  }
}
