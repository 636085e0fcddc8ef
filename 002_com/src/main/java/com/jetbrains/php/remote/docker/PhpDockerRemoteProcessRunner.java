/*
 * Runs command lines for a Docker-based PHP interpreter inside a container, either collecting the
 * finished output or returning a live process. Both paths get Docker credentials from the SDK
 * data, create a Docker runtime, and pass the command line through createContainerConfig, which
 * sets the entrypoint, working directory, arguments, helper volumes and environment. The
 * interpreter's stored container settings then add volume bindings. The live-process path also
 * adds ports, network, links and extra hosts. Docker failures are rethrown through a DockerUtil
 * helper chosen by the kind of failure.
 */
package com.jetbrains.php.remote.docker;

import com.intellij.docker.agent.settings.DockerEnvVarImpl;
import com.intellij.docker.agent.settings.DockerVolumeBinding;
import com.intellij.docker.remote.DockerContainerSettings;
import com.intellij.docker.remote.DockerCredentialsHolder;
import com.intellij.docker.remote.run.common.EnvsBuilder;
import com.intellij.docker.remote.run.common.ExtraHostsBuilder;
import com.intellij.docker.remote.run.common.PortsBuilder;
import com.intellij.docker.remote.run.common.VolumesBuilder;
import com.intellij.docker.remote.run.runtime.DockerAgentDeploymentConfigImpl;
import com.intellij.docker.remote.run.runtime.DockerExecProcess;
import com.intellij.docker.remote.run.runtime.DockerUtil;
import com.intellij.docker.remoteRunRuntime.RemoteDockerApplicationRuntime;
import com.intellij.docker.remoteRunRuntime.RemoteDockerRuntime;
import com.intellij.docker.remoteRunRuntime.WrappedInternalServerErrorException;
import com.intellij.docker.remoteRunRuntime.WrappedNotFoundException;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.ide.scratch.ScratchFileService;
import com.intellij.ide.scratch.ScratchRootType;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.remote.RemoteProcess;
import com.intellij.remoteServer.util.ServerRuntimeException;
import com.intellij.util.PathMappingSettings;
import com.jetbrains.php.remote.PhpRemoteProcessRunner;
import com.jetbrains.php.remote.interpreter.PhpRemoteSdkAdditionalData;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpDockerRemoteProcessRunner extends PhpRemoteProcessRunner {

  private static final Logger LOG = Logger.getInstance(PhpDockerRemoteProcessRunner.class);
  /**
   * The class has no instance fields, so this one shared instance serves every caller of
   * getInstance.
   */
  private static final PhpDockerRemoteProcessRunner ourInstance = new PhpDockerRemoteProcessRunner();

  public static @NotNull PhpRemoteProcessRunner getInstance() {
    return ourInstance;
  }

  /**
   * Mounts the helper volumes but uses no PTY and no environment variables from the container
   * settings. From those settings it applies only volume bindings, not ports, network, links or
   * extra hosts.
   */
  @Override
  public @NotNull ProcessOutput getProcessOutput(@NotNull Project project,
                                                 @NotNull PhpRemoteSdkAdditionalData sdkData,
                                                 @NotNull GeneralCommandLine commandLine,
                                                 @NotNull String title,
                                                 @Nullable JComponent component) throws ExecutionException {
    final DockerCredentialsHolder credentialsHolder = DockerCredentialsHolder.tryGetDockerCredentials(sdkData);
    // If no Docker credentials can be derived from the SDK data, this fails with an unchecked
    // exception, not an ExecutionException.
    if (credentialsHolder == null) {
      throw new IllegalArgumentException();
    }
    ProcessOutput output;
    try {
      final RemoteDockerRuntime dockerRuntime = PhpDockerProcessUtil.createDockerRuntime(credentialsHolder, project);
      DockerAgentDeploymentConfigImpl config =
        createContainerConfig(dockerRuntime, commandLine, credentialsHolder.getImageName(), null, true, false);

      DockerContainerSettings settings = PhpDockerContainerSettingsManager.getInstance(project).getSettings(sdkData.getInterpreterId());
      List<DockerVolumeBinding> volumeBindings = settings.getVolumeBindings();
      // Bindings with an empty host path are skipped, and each remaining host path is converted to
      // Unix form. startRemoteProcess instead adds every binding unchanged through
      // addBoundVolumes.
      if (!volumeBindings.isEmpty()) {
        VolumesBuilder volumesBuilder = VolumesBuilder.builder();
        for (DockerVolumeBinding binding : volumeBindings) {
          final String hostPath = binding.getHostPath();
          if (StringUtil.isNotEmpty(hostPath)) {
            volumesBuilder.addBoundVolume(binding.getContainerPath(), DockerUtil.toUnixPath(hostPath), binding.isReadOnly());
          }
        }
        // Volume bindings are only set on the config when at least one binding is configured.
        config.withVolumeBindings(volumesBuilder.build());
      }

      // The application runtime is built from the finished config, and its output is captured into
      // the ProcessOutput returned to the caller.
      RemoteDockerApplicationRuntime applicationRuntime = RemoteDockerApplicationRuntime.createWithPullImage(dockerRuntime, config);
      output = applicationRuntime.startAndGetOutput();
    }
    catch (WrappedNotFoundException e) {
      throw DockerUtil.propagateNotFoundException(e, credentialsHolder.getImageName());
    }
    catch (WrappedInternalServerErrorException e) {
      throw DockerUtil.propagateInternalServerErrorException(e);
    }
    catch (ServerRuntimeException | IOException e) {
      throw DockerUtil.propagateRemoteSdkException(e);
    }

    return output;
  }

  /**
   * The executable path becomes the entrypoint and the parameters become the container command.
   * For example, exe "/usr/bin/php" with parameters ["-v"] gives entrypoint ["/usr/bin/php"] and
   * command ["-v"]. withHelpers adds volumes from the helpers container, and envs adds extra
   * variables after those of the command line.
   */
  private static @NotNull DockerAgentDeploymentConfigImpl createContainerConfig(@NotNull RemoteDockerRuntime dockerRuntime,
                                                                         @NotNull GeneralCommandLine commandLine,
                                                                         @NotNull String imageName,
                                                                         @Nullable List<DockerEnvVarImpl> envs,
                                                                         boolean withHelpers,
                                                                         boolean withPty) throws IOException, ServerRuntimeException {
    // TTY allocation follows the requested PTY mode
    DockerAgentDeploymentConfigImpl config = new DockerAgentDeploymentConfigImpl(imageName, null) {
      @Override
      public boolean withTty() {
        return withPty;
      }
    }.withEntrypoint(new String[]{commandLine.getExePath()});

    // When the command line has no working directory, none is set, so the container keeps its own
    // default. A local path is converted to Unix form before use.
    File workingDir = commandLine.getWorkDirectory();
    if (workingDir != null) {
      config.withWorkingDir(DockerUtil.toUnixPath(workingDir.getPath()));
    }

    config.withCommand(commandLine.getParametersList().getArray());
    if (withHelpers) {
      config.withVolumesFrom(PhpDockerHelpersManager.getHelpersContainerVolumesFrom(dockerRuntime));
    }

    // Variables are added in this order: the JETBRAINS_REMOTE_RUN marker, then the command line's
    // environment, then the optional envs list. Passing the parent environment is always enabled.
    EnvsBuilder envsBuilder = EnvsBuilder.builder()
      .addEnv("JETBRAINS_REMOTE_RUN", "1")
      .addEnvs(commandLine.getEnvironment());
    if (envs != null) {
      envsBuilder.addEnvs(envs);
    }

    config.withEnvs(envsBuilder.withPassParentEnvironment(true).buildEnvs());

    return config;
  }

  /**
   * A foreground process with the helpers container mounted and no PTY.
   */
  @Override
  public @NotNull Process getRemoteProcess(@NotNull Project project,
                                           @NotNull PhpRemoteSdkAdditionalData sdkData,
                                           @NotNull GeneralCommandLine commandLine,
                                           PathMappingSettings.PathMapping @NotNull ... additionalMappings) throws ExecutionException {
    return startRemoteProcess(project, sdkData, commandLine, true, false, additionalMappings);
  }

  /**
   * Differs from getRemoteProcess only in that the helpers container is not mounted.
   */
  @Override
  public @NotNull Process getRemoteBackgroundProcess(@NotNull Project project,
                                                     @NotNull PhpRemoteSdkAdditionalData sdkData,
                                                     @NotNull GeneralCommandLine commandLine,
                                                     PathMappingSettings.PathMapping @NotNull ... additionalMappings) throws ExecutionException {
    return startRemoteProcess(project, sdkData, commandLine, false, false, additionalMappings);
  }

  /**
   * Uses no helpers and no additional mappings. The caller decides whether a TTY is allocated.
   */
  @Override
  public @NotNull Process startRemoteProcessWithoutHelpers(@NotNull Project project,
                                                           @NotNull PhpRemoteSdkAdditionalData data,
                                                           @NotNull GeneralCommandLine commandLine,
                                                           boolean withPty) throws ExecutionException {
    return startRemoteProcess(project, data, commandLine, false, withPty);
  }

  /**
   * Builds the complete container from the interpreter's settings: environment variables, volumes,
   * scratches, extra mappings, ports, network, links and extra hosts. It then starts the container
   * and returns a handle to the running process.
   */
  public static @NotNull RemoteProcess startRemoteProcess(@NotNull Project project,
                                                          @NotNull PhpRemoteSdkAdditionalData sdkData,
                                                          @NotNull GeneralCommandLine commandLine,
                                                          boolean withHelpers,
                                                          boolean withPty,
                                                          PathMappingSettings.PathMapping @NotNull ... additionalMappings) throws ExecutionException {
    DockerCredentialsHolder credentialsHolder = DockerCredentialsHolder.tryGetDockerCredentials(sdkData);
    if (credentialsHolder == null) {
      throw new IllegalArgumentException();
    }

    // Settings are looked up before the try block, so a failure here is not translated by the
    // Docker exception handlers below.
    DockerContainerSettings settings = PhpDockerContainerSettingsManager.getInstance(project).getSettings(sdkData.getInterpreterId());
    DockerExecProcess process;
    try {
      RemoteDockerRuntime dockerRuntime = PhpDockerProcessUtil.createDockerRuntime(credentialsHolder, project);

      List<DockerEnvVarImpl> envs = settings.getEnvVars();
      DockerAgentDeploymentConfigImpl config = createContainerConfig(dockerRuntime, commandLine, credentialsHolder.getImageName(), envs,
                                                                     withHelpers, withPty);

      // All configured bindings are added here without filtering empty host paths.
      VolumesBuilder volumesBuilder = VolumesBuilder.builder();
      volumesBuilder.addBoundVolumes(settings.getVolumeBindings());
      // The local scratches root is mounted at the interpreter's scratches path only when that
      // path is set and the runtime is not Docker over SSH. Unlike the other host paths, this one
      // is not converted to Unix form.
      if (sdkData.getScratchesPath() != null && !PhpDockerProcessUtil.isDockerSsh(dockerRuntime)) {
        volumesBuilder.addBoundVolume(sdkData.getScratchesPath(),
                                      ScratchFileService.getInstance().getRootPath(ScratchRootType.getInstance()));
      }

      // Each extra mapping binds its local root, in Unix form, to its remote root inside the
      // container.
      for (PathMappingSettings.PathMapping mapping : additionalMappings) {
        volumesBuilder.addBoundVolume(mapping.getRemoteRoot(), DockerUtil.toUnixPath(mapping.getLocalRoot()));
      }

      config.withVolumeBindings(volumesBuilder.build());

      // Publishing all ports replaces the explicit port bindings. Exposed ports are still always
      // taken from the configured bindings.
      PortsBuilder portsBuilder = PortsBuilder.builder();
      portsBuilder.addPortBindings(settings.getPortBindings());
      if (settings.isPublishAllPorts()) {
        config.withPublishAllPorts(true);
      }
      else {
        config.withPortBindings(portsBuilder.buildPortBindings());
      }
      config.withExposedPorts(portsBuilder.buildExposedPorts());
      // Disabling the network takes precedence over a network mode. An empty mode leaves the
      // runtime's default network.
      if (settings.isNetworkDisabled()) {
        config.withNetworkDisabled(true);
      }
      else if (StringUtil.isNotEmpty(settings.getNetworkMode())) {
        config.withNetworkMode(settings.getNetworkMode());
      }

      config.withLinks(settings.getLinks());
      config.withExtraHosts(ExtraHostsBuilder.builder().addExtraHosts(settings.getExtraHosts()).build());

      // The guard avoids building the config string when debug logging is off.
      if (LOG.isDebugEnabled()) {
        LOG.debug(String.format("Create container with: %s", config));
      }

      // The returned DockerExecProcess is handed back to callers as a RemoteProcess.
      process = DockerExecProcess.Factory.startProcessWithRemove(dockerRuntime, config);
    }
    catch (WrappedNotFoundException e) {
      // Error handling matches getProcessOutput, so both entry points report Docker failures the
      // same way.
      throw DockerUtil.propagateNotFoundException(e, credentialsHolder.getImageName());
    }
    catch (WrappedInternalServerErrorException e) {
      throw DockerUtil.propagateInternalServerErrorException(e);
    }
    catch (IOException | ServerRuntimeException e) {
      throw DockerUtil.propagateRemoteSdkException(e);
    }

    return process;
  }
}
