package com.jetbrains.php.remote.docker;

import com.intellij.docker.compose.configuration.beans.common.RestartPolicy;
import com.intellij.docker.compose.service.DockerComposeServiceClient;
import com.intellij.docker.compose.service.commands.AbstractServiceCmd;
import com.intellij.docker.compose.service.commands.ComposeServiceRunCmd;
import com.intellij.docker.compose.service.commands.ComposeServiceUpCmd;
import com.intellij.docker.remote.DockerComposeCredentialsHolder;
import com.intellij.docker.remote.run.common.VolumesBuilder;
import com.intellij.docker.remote.run.runtime.DockerUtil;
import com.intellij.docker.remote.run.runtime.RemoteDockerRuntime;
import com.intellij.docker.remote.run.runtime.WrappedInternalServerErrorException;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.CapturingProcessHandler;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.remoteServer.util.ServerRuntimeException;
import com.intellij.util.EnvironmentUtil;
import com.intellij.util.PathMappingSettings;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.php.remote.PhpRemoteProcessRunner;
import com.jetbrains.php.remote.interpreter.PhpRemoteSdkAdditionalData;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpDockerComposeRemoteProcessRunner extends PhpRemoteProcessRunner {
  /**
   * A single shared instance; the class keeps no per-call state, so one object serves every
   * caller.
   */
  private static final PhpDockerComposeRemoteProcessRunner ourInstance = new PhpDockerComposeRemoteProcessRunner();

  /**
   * @return compose process runner instance
   */
  @NotNull
  public static PhpRemoteProcessRunner getInstance() {
    return ourInstance;
  }

  /**
   * Runs the command in a compose service and captures its output
   *
   * @param project     current project
   * @param sdkData     SDK to be used for process run
   * @param commandLine file location, parameter etc.
   * @param title       run console name
   * @param component   parent component
   * @return output on remote process run
   */
  @Override
  @NotNull
  public ProcessOutput getProcessOutput(@NotNull Project project,
                                        @NotNull PhpRemoteSdkAdditionalData sdkData,
                                        @NotNull GeneralCommandLine commandLine,
                                        @NotNull String title,
                                        @Nullable JComponent component) throws ExecutionException, InterruptedException {
    DockerComposeCredentialsHolder docker = PhpDockerProcessUtil.tryGetDockerCredentials(sdkData);
    // SDK data without compose credentials is a caller error, not an execution failure, so it is
    // reported as an unchecked exception.
    if (docker == null) {
      throw new IllegalArgumentException();
    }
    try {
      RemoteDockerRuntime dockerRuntime = PhpDockerProcessUtil.createDockerRuntime(docker, project);
      DockerComposeServiceClient serviceClient = DockerComposeServiceClient.getInstance(dockerRuntime);

      ComposeServiceRunCmd cmd = serviceClient.runServiceCmd();
      fillSettings(dockerRuntime, commandLine, docker, cmd, true);

      // The cast is needed because withRestartPolicy is declared on a supertype; no restart is set
      // so a finished one-shot run is not started again.
      return ((ComposeServiceRunCmd)cmd.withRestartPolicy(RestartPolicy.noRestart())).exec().runProcess();
    }
    catch (WrappedInternalServerErrorException e) {
      // Server-side errors from the daemon are unwrapped into the checked exception this method
      // declares.
      throw DockerUtil.propagateInternalServerErrorException(e);
    }
    catch (ServerRuntimeException | IOException e) {
      throw DockerUtil.propagateRemoteSdkException(e);
    }
    catch (UndeclaredThrowableException u) {
      // an underlying InterruptedException is propagated as such
      throw (UndeclaredThrowableException)DockerUtil.propagateRuntimeExceptionCause(u, InterruptedException.class);
    }
  }

  /**
   * @param dockerRuntime server is wrapped
   * @param commandLine   file location, arguments, work directory etc.
   * @param docker        credentials for binary run
   * @param service       run/up service command
   */
  private static void fillSettings(@NotNull RemoteDockerRuntime dockerRuntime,
                                   @NotNull GeneralCommandLine commandLine,
                                   @NotNull DockerComposeCredentialsHolder docker,
                                   @NotNull AbstractServiceCmd service,
                                   boolean withHelpers) throws IOException, ServerRuntimeException {

    // Compose file paths and service name come from the credentials, so every command built here
    // targets the same service as the SDK.
    service.withConfigurationPath(docker.getComposeFilePaths());
    service.withServiceName(docker.getComposeServiceName());

    // A null working directory leaves the service's own default directory in place; a local path
    // is converted to Unix form before it is sent.
    File workingDir = commandLine.getWorkDirectory();
    if (workingDir != null) {
      service.withWorkingDir(DockerUtil.toUnixPath(workingDir.getPath()));
    }

    // The executable replaces the image entrypoint, and the parameters below become its command,
    // so the service's own entrypoint never runs.
    service.withEntrypoint(new String[] { commandLine.getExePath() });

    // escape '$' so compose does not interpolate it
    List<String>
      params = Arrays.stream(commandLine.getParametersList().getArray()).map(p -> StringUtil.replace(p, "$", "$$")).collect(
      Collectors.toList());
    service.withCommand(params.toArray(new String[0]));

    // Only runs that ask for helpers get the helpers shared volume; background processes start
    // without it.
    if (withHelpers) {
      service.withSharedVolume(PhpDockerHelpersManager.getHelpersContainerSharedVolume(dockerRuntime));
    }

    Map<String, String> newEnvs = ContainerUtil.newHashMap();
    newEnvs.put("JETBRAINS_REMOTE_RUN", "1");
    // Entries from the command line are put after the marker, so a caller-supplied
    // JETBRAINS_REMOTE_RUN overrides the default "1".
    newEnvs.putAll(commandLine.getEnvironment());
    service.withEnvironment(newEnvs);

    // Case-insensitive keys, so a value from the compose credentials replaces a parent variable
    // that differs only in case; credential values are put last and always win over the parent
    // environment.
    Map<String, String> envs = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    if (docker.getEnvs().isPassParentEnvs()) {
      envs.putAll(EnvironmentUtil.getEnvironmentMap());
    }
    envs.putAll(docker.getEnvs().getEnvs());
    service.withEnvs(envs);
  }

  /**
   * Starts the process with helpers
   *
   * @param project            current project
   * @param sdkData            SDK to be used for process run
   * @param commandLine        file location, parameter etc.
   * @param additionalMappings mappings bound as volumes
   * @return process to be run remotely
   * @throws ExecutionException
   */
  @Override
  @NotNull
  public Process getRemoteProcess(@NotNull Project project, @NotNull PhpRemoteSdkAdditionalData sdkData, @NotNull GeneralCommandLine commandLine,
                                  @NotNull PathMappingSettings.PathMapping... additionalMappings) throws ExecutionException {
    return startRemoteProcess(project, sdkData, commandLine, true, additionalMappings);
  }

  /**
   * Not supported; returns false always
   *
   * @param project current project
   * @param sdkData SDK to be used for process run
   * @return false
   */
  @Override
  public boolean canRunBackgroundProcess(@NotNull Project project, @NotNull PhpRemoteSdkAdditionalData sdkData) {
    // Background runs are reported as unsupported even though getRemoteBackgroundProcess exists
    // and starts one without helpers.
    return false;
  }

  /**
   * Starts the process without helpers
   *
   * @param project            current project
   * @param sdkData            SDK to be used for process run
   * @param commandLine        file location, parameter etc.
   * @param additionalMappings mappings bound as volumes
   * @return process run remotely
   * @throws ExecutionException
   */
  @Override
  @NotNull
  public Process getRemoteBackgroundProcess(@NotNull Project project, @NotNull PhpRemoteSdkAdditionalData sdkData,
                                            @NotNull GeneralCommandLine commandLine,
                                            @NotNull PathMappingSettings.PathMapping... additionalMappings) throws ExecutionException {
    return startRemoteProcess(project, sdkData, commandLine, false, additionalMappings);
  }

  /**
   * @param project            current project
   * @param sdkData            SDK to be used for process run
   * @param commandLine        file location, parameter etc.
   * @param additionalMappings mappings bound as volumes
   * @return process to be run remotely
   * @throws ExecutionException
   */
  @NotNull
  private static Process startRemoteProcess(@NotNull Project project,
                                            @NotNull PhpRemoteSdkAdditionalData sdkData,
                                            @NotNull GeneralCommandLine commandLine,
                                            boolean withHelpers,
                                            @NotNull PathMappingSettings.PathMapping... additionalMappings) throws ExecutionException {
    DockerComposeCredentialsHolder docker = PhpDockerProcessUtil.tryGetDockerCredentials(sdkData);
    // Same precondition as for captured runs: the SDK must carry compose credentials.
    if (docker == null) {
      throw new IllegalArgumentException();
    }
    try {
      RemoteDockerRuntime dockerRuntime = PhpDockerProcessUtil.createDockerRuntime(docker, project);
      DockerComposeServiceClient serviceClient = DockerComposeServiceClient.getInstance(dockerRuntime);

      // An "up" command is used here instead of "run", so the caller gets the live process rather
      // than its captured output.
      ComposeServiceUpCmd cmd = serviceClient.upServicesCmd();
      fillSettings(dockerRuntime, commandLine, docker, cmd, withHelpers);

      VolumesBuilder volumesBuilder = VolumesBuilder.builder();
      // Each extra mapping is bound as a volume; the remote root is the first argument and the
      // local root, converted to Unix form, is the second. An empty array binds nothing extra.
      for (PathMappingSettings.PathMapping mapping : additionalMappings) {
        volumesBuilder.addBoundVolume(mapping.getRemoteRoot(), DockerUtil.toUnixPath(mapping.getLocalRoot()));
      }
      cmd.withVolumes(volumesBuilder.build());

      // Only the underlying process is returned; the handler is not kept, so the caller owns
      // reading the output and ending the process.
      CapturingProcessHandler processHandler = cmd.exec();
      return processHandler.getProcess();
    }
    catch (WrappedInternalServerErrorException e) {
      throw DockerUtil.propagateInternalServerErrorException(e);
    }
    catch (IOException | ServerRuntimeException e) {
      throw DockerUtil.propagateRemoteSdkException(e);
    }
  }
}
