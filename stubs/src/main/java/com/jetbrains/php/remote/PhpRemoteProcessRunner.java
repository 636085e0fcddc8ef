// Stand-in for the host's PhpRemoteProcessRunner: starts PHP processes of a remote interpreter kind.
package com.jetbrains.php.remote;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.KillableColoredProcessHandler;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.openapi.project.Project;
import com.intellij.remote.ColoredRemoteProcessHandler;
import com.intellij.remote.RemoteProcess;
import com.intellij.util.PathMappingSettings;
import com.jetbrains.php.remote.interpreter.PhpRemoteSdkAdditionalData;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import javax.swing.JComponent;
import java.nio.charset.Charset;

public abstract class PhpRemoteProcessRunner {
  public abstract @NotNull ProcessOutput getProcessOutput(@NotNull Project project, @NotNull PhpRemoteSdkAdditionalData sdkData,
                                                          @NotNull GeneralCommandLine commandLine, @NotNull String title,
                                                          @Nullable JComponent component) throws ExecutionException, InterruptedException;

  public abstract @NotNull Process getRemoteProcess(@NotNull Project project, @NotNull PhpRemoteSdkAdditionalData sdkData,
                                                    @NotNull GeneralCommandLine commandLine,
                                                    PathMappingSettings.PathMapping @NotNull ... additionalMappings) throws ExecutionException;

  public boolean canRunBackgroundProcess(@NotNull Project project, @NotNull PhpRemoteSdkAdditionalData sdkData) {
    return true;
  }

  public @NotNull Process getRemoteBackgroundProcess(@NotNull Project project, @NotNull PhpRemoteSdkAdditionalData sdkData,
                                                     @NotNull GeneralCommandLine commandLine,
                                                     PathMappingSettings.PathMapping @NotNull ... additionalMappings) throws ExecutionException {
    return getRemoteProcess(project, sdkData, commandLine, additionalMappings);
  }

  public @NotNull Process startRemoteProcessWithoutHelpers(@NotNull Project project, @NotNull PhpRemoteSdkAdditionalData data,
                                                           @NotNull GeneralCommandLine commandLine, boolean withPty) throws ExecutionException {
    return getRemoteProcess(project, data, commandLine);
  }

  @SuppressWarnings("unchecked")
  public @NotNull ProcessHandler createRemoteProcessHandler(@NotNull Process process, @NotNull String commandTitle, @NotNull Charset charset,
                                                            @NotNull PhpRemoteSdkAdditionalData remoteData, boolean verbose) {
    return process instanceof RemoteProcess
           ? new ColoredRemoteProcessHandler<>((RemoteProcess)process, commandTitle, charset)
           : new KillableColoredProcessHandler(process, commandTitle, charset);
  }
}
