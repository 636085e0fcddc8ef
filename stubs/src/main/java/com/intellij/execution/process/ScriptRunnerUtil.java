// Stand-in for the host's ScriptRunnerUtil: starts a tool in a folder.
package com.intellij.execution.process;

import com.intellij.execution.ExecutionException;
import com.intellij.openapi.vfs.VirtualFile;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ScriptRunnerUtil {
  public interface ProcessHandlerFactory<T extends OSProcessHandler> {
    T create(Process process, String commandLine, Charset charset);
  }

  public static <T extends OSProcessHandler> T execute(@NotNull String exePath, @Nullable String workingDirectory, @Nullable VirtualFile scriptFile,
                                                       String[] parameters, @Nullable Charset charset, ProcessHandlerFactory<T> factory)
    throws ExecutionException {
    List<String> command = new ArrayList<>();
    command.add(exePath);
    if (scriptFile != null) command.add(scriptFile.getPath());
    command.addAll(Arrays.asList(parameters));
    ProcessBuilder builder = new ProcessBuilder(command);
    if (workingDirectory != null) builder.directory(new File(workingDirectory));
    try {
      // The command line string joins the parts with spaces and no quoting, unlike the host, which
      // quotes parts that contain spaces.
      return factory.create(builder.start(), String.join(" ", command), charset);
    }
    catch (IOException e) {
      throw new ExecutionException(e.getMessage());
    }
  }
}
