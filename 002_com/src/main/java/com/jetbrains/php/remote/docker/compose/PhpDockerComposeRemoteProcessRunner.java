/*
 * Starts PHP command lines inside a Docker Compose service, using compose exec, run or up.
 * getProcessOutput builds an exec or run command and blocks until the output is captured.
 * getRemoteProcess, getRemoteBackgroundProcess and startRemoteProcessWithoutHelpers all go through
 * startRemoteProcess and buildDockerComposeCommand, which choose the command type, fill it with
 * fillSettings and either copy helpers, scratches and extra mappings into a running container
 * (exec) or mount them as volumes (run and up). One shared instance keeps the set of container ids
 * that have already received helpers. Output handlers for non-verbose runs pass decoded colored
 * chunks through a PhpDockerComposePrefixProcessor built with the service name.
 */
package com.jetbrains.php.remote.docker.compose;

import com.intellij.docker.agent.DockerAgentContainer;
import com.intellij.docker.agent.compose.beans.DockerComposeConfiguration;
import com.intellij.docker.agent.compose.beans.RestartPolicy;
import com.intellij.docker.agent.compose.beans.v2.DockerComposeConfigurationV2;
import com.intellij.docker.compose.cli.DockerComposeCliCmd;
import com.intellij.docker.compose.cli.DockerComposeCliSubCmd;
import com.intellij.docker.compose.cli.DockerComposeCliUtil;
import com.intellij.docker.compose.cli.DockerComposeExecCmd;
import com.intellij.docker.compose.cli.DockerComposeUpCmd;
import com.intellij.docker.compose.configuration.beans.parse.DockerComposeFileConfigurationProvider;
import com.intellij.docker.compose.service.DockerComposeServiceClient;
import com.intellij.docker.compose.service.commands.AbstractServiceCmd;
import com.intellij.docker.compose.service.commands.ComposeServiceExecCmd;
import com.intellij.docker.compose.service.commands.ComposeServiceRunCmd;
import com.intellij.docker.compose.service.commands.ComposeServiceUpCmd;
import com.intellij.docker.connection.DockerConnectionConfigurator;
import com.intellij.docker.remote.DockerComposeContainerUtil;
import com.intellij.docker.remote.DockerComposeCredentialsHolder;
import com.intellij.docker.remote.compose.process.DockerComposeProcessUtil;
import com.intellij.docker.remote.compose.run.configuration.DockerComposeSettings;
import com.intellij.docker.remote.run.common.VolumesBuilder;
import com.intellij.docker.remote.run.runtime.DockerUtil;
import com.intellij.docker.remoteRunRuntime.RemoteDockerRuntime;
import com.intellij.docker.remoteRunRuntime.WrappedInternalServerErrorException;
import com.intellij.docker.utils.DockerUtils;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.configurations.ParametersList;
import com.intellij.execution.process.AnsiEscapeDecoder;
import com.intellij.execution.process.BaseProcessHandler;
import com.intellij.execution.process.CapturingProcessRunner;
import com.intellij.execution.process.KillableColoredProcessHandler;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.ide.scratch.ScratchFileService;
import com.intellij.ide.scratch.ScratchRootType;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ReadAction;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.registry.Registry;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.remote.ColoredRemoteProcessHandler;
import com.intellij.remote.RemoteProcess;
import com.intellij.remoteServer.util.ServerRuntimeException;
import com.intellij.util.ArrayUtil;
import com.intellij.util.ObjectUtils;
import com.intellij.util.PathMappingSettings;
import com.intellij.util.PathUtil;
import com.intellij.util.SmartList;
import com.intellij.util.text.VersionComparatorUtil;
import com.jetbrains.php.PhpBundle;
import com.jetbrains.php.remote.PhpRemoteProcessRunner;
import com.jetbrains.php.remote.PhpRemoteTransfer;
import com.jetbrains.php.remote.docker.PhpDockerHelpersManager;
import com.jetbrains.php.remote.docker.PhpDockerProcessUtil;
import com.jetbrains.php.remote.interpreter.PhpRemoteSdkAdditionalData;
import com.jetbrains.php.remote.interpreter.PhpRemoteSdkTypeData;
import com.jetbrains.php.run.PhpExternalExecutionException;
import com.jetbrains.php.tools.quality.QualityToolProcessCreator;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.UndeclaredThrowableException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpDockerComposeRemoteProcessRunner extends PhpRemoteProcessRunner {
  private static final Logger LOG = Logger.getInstance(PhpDockerComposeRemoteProcessRunner.class);
  /**
   * Returned by getInstance. Because myContainersWithHelpers is an instance field, every caller
   * that goes through getInstance shares one helpers-tracking set.
   */
  private static final PhpDockerComposeRemoteProcessRunner ourInstance = new PhpDockerComposeRemoteProcessRunner();
  /**
   * Container ids that the exec branch of buildDockerComposeCommand has already sent helpers to.
   * Ids are only ever added, so this instance never copies helpers into a listed container a
   * second time.
   */
  private final Set<String> myContainersWithHelpers = new HashSet<>();

  @NotNull
  public static PhpRemoteProcessRunner getInstance() {
    return ourInstance;
  }

  /**
   * Runs one command to completion and returns its captured output, choosing exec or run directly
   * from the type data. Unlike getDockerComposeCommand, the registry flag is not checked here, and
   * any command other than EXEC is started with compose run.
   */
  @Override
  public @NotNull ProcessOutput getProcessOutput(@NotNull Project project,
                                                 @NotNull PhpRemoteSdkAdditionalData sdkData,
                                                 @NotNull GeneralCommandLine commandLine,
                                                 @NotNull String title,
                                                 @Nullable JComponent component) throws ExecutionException, InterruptedException {
    // Without compose credentials there is no service to target, so the call is rejected before
    // any runtime is created.
    DockerComposeCredentialsHolder docker = PhpDockerProcessUtil.tryGetDockerCredentials(sdkData);
    if (docker == null) {
      throw new IllegalArgumentException();
    }
    try {
      RemoteDockerRuntime dockerRuntime = PhpDockerProcessUtil.createDockerRuntime(docker, project);
      DockerComposeServiceClient serviceClient = DockerComposeServiceClient.getInstance(dockerRuntime);
      PhpRemoteSdkTypeData data = sdkData.getTypeData();
      //noinspection SuspiciousMethodCalls
      AbstractServiceCmd<?> cmd = data != null && ((PhpDockerComposeTypeData)data).getCommand().equals(PhpDockerComposeStartCommand.EXEC)
                                  ? serviceClient.execServiceCmd()
                                  : serviceClient.runServiceCmd();
      // Passing true makes the executable the entrypoint and the parameters the command. In the
      // exec branch below, that command is replaced with the full command line.
      fillSettings(commandLine, docker, cmd, true);
      // The helpers volume is attached for both command types. The exec branch also copies helpers
      // into the container.
      cmd.withSharedVolume(PhpDockerHelpersManager.getHelpersContainerSharedVolume(dockerRuntime));

      BaseProcessHandler<?> processHandler;
      if (cmd instanceof ComposeServiceRunCmd) {
        // A one-off run container is never restarted and is removed after it exits, so repeated
        // calls leave no stopped containers behind.
        processHandler = ((ComposeServiceRunCmd)cmd.withRestartPolicy(RestartPolicy.noRestart())).withRemove(true).execute();
      }
      else {
        // Exec needs an existing container for the service. When none is found, the call fails
        // with a user-facing message instead of running elsewhere.
        DockerAgentContainer container = DockerComposeContainerUtil.findContainerByServiceName(project, dockerRuntime, docker, true);
        if (container == null) {
          throw new PhpExternalExecutionException(PhpBundle.message("docker.compose.failed.to.start.container"));
        }
        String remotePath = sdkData.getHelpersPath();
        // Helpers are copied on every call here, without checking or updating
        // myContainersWithHelpers.
        copyHelpers(container, remotePath);

        // Sets the command to the executable followed by its parameters, overriding what
        // fillSettings set. The option -T stops compose exec from allocating a pseudo-TTY, which
        // suits output that is only captured.
        processHandler = ((ComposeServiceExecCmd)cmd).withCommand(commandLine.getCommandLineList(commandLine.getExePath()).toArray(String[]::new))
          .withSubcommandOptions(Collections.singletonList("-T"))
          .execute();
      }

      // Blocks until the process ends, collecting stdout, stderr and the exit code into the
      // returned ProcessOutput.
      return new CapturingProcessRunner(processHandler).runProcess();
    }
    catch (WrappedInternalServerErrorException e) {
      // Docker agent failures are converted by DockerUtil into exceptions the caller can handle.
      throw DockerUtil.propagateInternalServerErrorException(e);
    }
    catch (ServerRuntimeException | IOException e) {
      throw DockerUtil.propagateRemoteSdkException(e);
    }
    catch (UndeclaredThrowableException e) {
      throw (UndeclaredThrowableException)DockerUtil.propagateRuntimeExceptionCause(e, InterruptedException.class);
    }
  }

  /**
   * Returns the compose command line text from the DockerComposeSettings attached to the command
   * line, or null when no such settings are attached.
   */
  @Nullable
  public String getAdditionalCommandTitle(@NotNull GeneralCommandLine commandLine) {
    DockerComposeSettings data = commandLine.getUserData(DockerComposeSettings.KEY);
    if (data == null) return null;
    return data.getCommandLine();
  }

  /**
   * Copies the local scratch root into the parent directory of the helpers path, not into the
   * scratches path. For a helpers path of /a/helpers, the scratches arrive under /a.
   */
  private static void copyScratches(DockerAgentContainer container, String remotePath) {
    container.copyArchiveToContainer(PathUtil.getParentPath(remotePath), ScratchFileService.getInstance().getRootPath(ScratchRootType.getInstance()));
  }

  /**
   * Copies the helpers root so it ends up exactly at remotePath. For a remotePath of /a/helpers,
   * the files are staged in tmp/helpers and that folder is archived into /a, giving /a/helpers.
   */
  private static void copyHelpers(DockerAgentContainer container, String remotePath) throws IOException {
    File tempDirectory = FileUtil.createTempDirectory("phpstorm-helpers-docker-compose", "", false);
    try {
      // The staging folder takes the last segment of remotePath, because the archive keeps the
      // folder name when it is unpacked in the parent directory.
      File newHelpersDir = new File(tempDirectory.getPath() + '/' + PathUtil.getFileName(remotePath));
      FileUtil.copyDir(new File(PhpRemoteTransfer.getHelpersRoot().getPath()), newHelpersDir);
      container.copyArchiveToContainer(PathUtil.getParentPath(remotePath), newHelpersDir.getPath());
    }
    finally {
      // The temporary copy is deleted even when copying or the archive upload throws.
      FileUtil.delete(tempDirectory);
    }
  }

  /**
   * Transfers compose files, service name, working directory, command and environment from the IDE
   * command line onto a service command. For an executable php with parameters [-v], true gives
   * entrypoint [php] and command [-v], while false keeps the image entrypoint and gives command
   * [php, -v].
   */
  public static void fillSettings(@NotNull GeneralCommandLine commandLine,
                                  @NotNull DockerComposeCredentialsHolder docker,
                                  @NotNull AbstractServiceCmd<?> service,
                                  boolean overwriteEntrypoint) {
    service.withConfigurationPath(docker.getComposeFilePaths());
    service.withServiceName(docker.getComposeServiceName());
    File workingDir = commandLine.getWorkDirectory();
    if (workingDir != null) {
      // The working directory is converted to Unix form for the container and is left unset when
      // the command line has none.
      service.withWorkingDir(DockerUtil.toUnixPath(workingDir.getPath()));
    }
    List<String> params = new ArrayList<>();
    if (overwriteEntrypoint) {
      service.withEntrypoint(new String[]{commandLine.getExePath()});
    }
    else {
      params.add(commandLine.getExePath());
    }
    params.addAll(commandLine.getParametersList().getList());
    service.withCommand(ArrayUtil.toStringArray(params));

    Map<String, String> newEnvs = new HashMap<>();
    // The marker is put first, so an entry with the same key in the command line environment
    // overwrites it.
    newEnvs.put("JETBRAINS_REMOTE_RUN", "1");
    newEnvs.putAll(commandLine.getEnvironment());
    service.withEnvironment(newEnvs);

    // Environment entries taken from the credentials go through withEnvs, separately from the
    // per-command environment set just above.
    service.withEnvs(DockerComposeContainerUtil.getEnvs(docker));
  }

  @Override
  public @NotNull Process getRemoteProcess(@NotNull Project project,
                                           @NotNull PhpRemoteSdkAdditionalData sdkData,
                                           @NotNull GeneralCommandLine commandLine,
                                           PathMappingSettings.PathMapping @NotNull ... additionalMappings) throws ExecutionException {
    PhpDockerComposeStartCommand command = getDockerComposeCommand(sdkData);
    // Foreground processes get helpers, and document saving is left as the command's default.
    return startRemoteProcess(project, sdkData, commandLine, true, command, false, additionalMappings);
  }

  /**
   * The registry flag forces UP for every SDK. Otherwise the command stored in compose type data
   * is used, and any other type data falls back to RUN.
   */
  public static @NotNull PhpDockerComposeStartCommand getDockerComposeCommand(@NotNull PhpRemoteSdkAdditionalData sdkData) {
    if (Registry.is("php.use.docker.compose.up")) return PhpDockerComposeStartCommand.UP;
    PhpRemoteSdkTypeData typeData = sdkData.getTypeData();
    return typeData instanceof PhpDockerComposeTypeData ? ((PhpDockerComposeTypeData)typeData).getCommand() : PhpDockerComposeStartCommand.RUN;
  }

  @Override
  public boolean canRunBackgroundProcess(@NotNull Project project, @NotNull PhpRemoteSdkAdditionalData sdkData) {
    // Reports that background processes are not supported for this runner.
    return false;
  }

  @Override
  public @NotNull Process getRemoteBackgroundProcess(@NotNull Project project,
                                                     @NotNull PhpRemoteSdkAdditionalData sdkData,
                                                     @NotNull GeneralCommandLine commandLine,
                                                     PathMappingSettings.PathMapping @NotNull ... additionalMappings) throws ExecutionException {
    // Background processes skip helpers and ask the command not to save all documents before
    // starting.
    return startRemoteProcess(project, sdkData, commandLine, false, getDockerComposeCommand(sdkData), true, additionalMappings);
  }

  private @NotNull Process startRemoteProcess(@NotNull Project project,
                                              @NotNull PhpRemoteSdkAdditionalData sdkData,
                                              @NotNull GeneralCommandLine commandLine,
                                              boolean withHelpers,
                                              @NotNull PhpDockerComposeStartCommand command,
                                              boolean preventSavingAllDocuments,
                                              PathMappingSettings.PathMapping @NotNull ... additionalMappings) throws ExecutionException {
    // Credentials are checked the same way as in getProcessOutput, and missing ones fail fast.
    DockerComposeCredentialsHolder docker = PhpDockerProcessUtil.tryGetDockerCredentials(sdkData);
    if (docker == null) {
      throw new IllegalArgumentException();
    }
    try {
      RemoteDockerRuntime runtime = PhpDockerProcessUtil.createDockerRuntime(docker, project);
      AbstractServiceCmd<?> cmd = buildDockerComposeCommand(project, runtime, docker, commandLine, sdkData, withHelpers, command,
                                                            preventSavingAllDocuments, additionalMappings);

      // Executing starts the compose process. Only its Process is returned, and the handler itself
      // is used just for the debug log line.
      KillableColoredProcessHandler processHandler = cmd.execute();

      LOG.debug("Executing: " + processHandler.getCommandLine());
      return processHandler.getProcess();
    }
    catch (WrappedInternalServerErrorException e) {
      throw DockerUtil.propagateInternalServerErrorException(e);
    }
    catch (IOException | ServerRuntimeException e) {
      throw DockerUtil.propagateRemoteSdkException(e);
    }
  }

  /**
   * Builds an exec, run or up command. Options from a run configuration attached to the command
   * line can change the command type and add sub-command options, and every branch ends with the
   * same run-configuration options.
   */
  private @NotNull AbstractServiceCmd<?> buildDockerComposeCommand(@NotNull Project project,
                                                                   @NotNull RemoteDockerRuntime dockerRuntime,
                                                                   @NotNull DockerComposeCredentialsHolder docker,
                                                                   @NotNull GeneralCommandLine commandLine,
                                                                   PhpRemoteSdkAdditionalData sdkData,
                                                                   boolean withHelpers,
                                                                   @NotNull PhpDockerComposeStartCommand command,
                                                                   boolean preventSavingAllDocuments,
                                                                   PathMappingSettings.PathMapping @NotNull [] additionalMappings)
    throws IOException, ServerRuntimeException, ExecutionException {
    DockerComposeCliCmd composeCommandOptions = DockerComposeProcessUtil.getComposeCommandOptions(commandLine);
    DockerComposeCliSubCmd runConfigCmd = composeCommandOptions.getSubCmd();
    // A sub-command from the run configuration overrides the SDK-level choice. For example, an
    // attached up sub-command turns a RUN setting into UP.
    command = updateCommandTypeFromRunConfig(command, runConfigCmd);
    if (DockerConnectionConfigurator.isWsl(dockerRuntime.getAccount().getCustomConfiguratorId())) {
      // The escaping must happen here, before any branch calls fillSettings, because fillSettings
      // copies the parameter list into the service command.
      escapeBackwardSlashes(commandLine);
    }
    if (command.equals(PhpDockerComposeStartCommand.EXEC)) {
      DockerAgentContainer container = DockerComposeContainerUtil.findContainerByServiceName(project, dockerRuntime, docker, true);
      if (container == null) {
        throw new PhpExternalExecutionException(PhpBundle.message("docker.compose.failed.to.start.container"));
      }
      ComposeServiceExecCmd cmd = DockerComposeServiceClient.getInstance(dockerRuntime).execServiceCmd();
      Ref<String> version = new Ref<>(null);
      try {
        // The compose version is read on a pooled thread inside a non-blocking read action.
        // Calling get makes this thread wait for it, and any interruption or failure is wrapped as
        // ExecutionException.
        ApplicationManager.getApplication().executeOnPooledThread(() -> {
          ReadAction.nonBlocking(
            () -> version.set(getComposeVersion(ObjectUtils.tryCast(sdkData.connectionCredentials().getCredentials(),
                                                                    DockerComposeCredentialsHolder.class)))
          ).executeSynchronously();
        }
        ).get();
      }
      catch (InterruptedException | java.util.concurrent.ExecutionException e) {
        throw new ExecutionException(e);
      }
      // The pooled task is waited for, so version holds the compose file version, or null when it
      // cannot be read. A version of "3.6" or later turns on withSetupWorkingDirectory.
      if (VersionComparatorUtil.compare(version.get(), "3.6") >= 0) {
        cmd.withSetupWorkingDirectory(true);
      }
      List<String> subcommand = new SmartList<>();
      // PTY options are added unless the command line carries the NO_PTY marker. The option -T is
      // still always added below.
      if (commandLine.getUserData(QualityToolProcessCreator.NO_PTY) == null) {
        cmd.withPtyOptions(DockerComposeCliUtil.defaultPtyOptionsByNoPty(SystemInfo.isWindows));
      }
      subcommand.add("-T");
      // Reads the container's index from its labels, defaulting to 1. Only a non-default index is
      // passed on, so index 2 adds --index=2 and index 1 adds nothing.
      int index = DockerComposeContainerUtil.getContainerIndex(container.getContainerLabels(), 1);
      if (index != 1) {
        subcommand.add("--index=" + index);
      }
      fillRunconfigOptions(runConfigCmd, subcommand);
      if (!subcommand.isEmpty()) {
        cmd.withSubcommandOptions(subcommand);
      }
      // False keeps the existing container's entrypoint and makes the executable the first command
      // argument.
      fillSettings(commandLine, docker, cmd, false);
      String containerId = container.getContainerId();
      String remotePath = sdkData.getHelpersPath();
      // Helpers are copied at most once per container id for this instance. When helpers are not
      // requested, the id is not recorded.
      if (withHelpers && !myContainersWithHelpers.contains(containerId)) {
        copyHelpers(container, remotePath);
        myContainersWithHelpers.add(containerId);
      }
      // Scratches are copied only when the command runs in the scratches directory and the Docker
      // connection is not over SSH.
      if (sdkData.getScratchesPath() != null &&
          Objects.equals(cmd.getWorkingDir(), sdkData.getScratchesPath()) &&
          !PhpDockerProcessUtil.isDockerSsh(dockerRuntime)) {
        copyScratches(container, remotePath);
      }
      for (PathMappingSettings.PathMapping mapping : additionalMappings) {
        // Each extra mapping's local root is archived into the parent of the helpers path, not to
        // the mapping's remote root as the run and up branches do.
        container.copyArchiveToContainer(PathUtil.getParentPath(remotePath), FileUtil.toSystemDependentName(mapping.getLocalRoot()));
      }
      if (preventSavingAllDocuments) {
        cmd.withSaveAllDocuments(false);
      }
      return cmd;
    }
    else if (command.equals(PhpDockerComposeStartCommand.RUN)) {
      ComposeServiceRunCmd cmd = DockerComposeServiceClient.getInstance(dockerRuntime).runServiceCmd();
      // Run and up mount helpers, mappings and scratches as volumes instead of copying them.
      configureUpOrRunService(dockerRuntime, docker, commandLine, withHelpers, additionalMappings, cmd, sdkData);
      List<String> subcommand = new SmartList<>();
      fillRunconfigOptions(runConfigCmd, subcommand);
      if (!subcommand.isEmpty()) {
        cmd.withSubcommandOptions(subcommand);
      }
      if (preventSavingAllDocuments) {
        cmd.withSaveAllDocuments(false);
      }
      if (commandLine.getUserData(QualityToolProcessCreator.NO_PTY) == null) {
        cmd.withPtyOptions(DockerComposeCliUtil.defaultPtyOptionsByNoPty(SystemInfo.isWindows));
      }
      // The run container is never restarted and is removed after exit. withNoDeps(false) leaves
      // dependency handling on.
      cmd.withRestartPolicy(RestartPolicy.noRestart()).withNoDeps(false).withRemove(true);
      return cmd;
    }
    else {
      // Up gets no PTY options, restart policy, removal or document-saving change, only its
      // settings, volumes and run-configuration options.
      ComposeServiceUpCmd cmd = DockerComposeServiceClient.getInstance(dockerRuntime).upServicesCmd();
      configureUpOrRunService(dockerRuntime, docker, commandLine, withHelpers, additionalMappings, cmd, sdkData);
      List<String> subcommand = new SmartList<>();
      fillRunconfigOptions(runConfigCmd, subcommand);
      if (!subcommand.isEmpty()) {
        cmd.withSubcommandOptions(subcommand);
      }
      return cmd;
    }
  }

  /**
   * Doubles every backslash in the parameters, so C:\a becomes C:\\a. The list is changed in
   * place, and calling this twice on the same command line would double the backslashes again.
   */
  private static void escapeBackwardSlashes(@NotNull GeneralCommandLine commandLine) {
    ParametersList list = commandLine.getParametersList();
    List<String> newList = new ArrayList<>();
    for (String s : list.getList()) {
      newList.add(StringUtil.replace(s, "\\", "\\\\"));
    }
    commandLine.getParametersList().clearAll();
    commandLine.getParametersList().addAll(newList);
  }

  /**
   * A null run-configuration sub-command keeps the given command. An up or exec sub-command maps
   * to UP or EXEC, and any other sub-command maps to RUN.
   */
  private static PhpDockerComposeStartCommand updateCommandTypeFromRunConfig(@NotNull PhpDockerComposeStartCommand command,
                                                                             DockerComposeCliSubCmd runConfigCmd) {
    if (runConfigCmd != null) {
      if (runConfigCmd instanceof DockerComposeUpCmd) {
        command = PhpDockerComposeStartCommand.UP;
      }
      else if (runConfigCmd instanceof DockerComposeExecCmd) {
        command = PhpDockerComposeStartCommand.EXEC;
      }
      else {
        command = PhpDockerComposeStartCommand.RUN;
      }
    }
    return command;
  }

  /**
   * Appends each option name, followed by its value only when the value is non-null. For example,
   * a pair of --user and root adds both strings, while a pair of -d and null adds just -d.
   */
  private static void fillRunconfigOptions(@Nullable DockerComposeCliSubCmd runConfigCmd,
                                           List<String> subcommand) {
    if (runConfigCmd == null) return;
    runConfigCmd.getOptions().forEach(option -> {
      subcommand.add(option.getFirst());
      if (option.getSecond() != null) {
        subcommand.add(option.getSecond());
      }
    });
  }

  /**
   * Returns the version declared in a v2-style compose configuration. It returns null for null
   * credentials, for any other configuration class and on IOException, and a null result does not
   * reach the 3.6 threshold used by the exec branch.
   */
  public static @Nullable String getComposeVersion(@Nullable DockerComposeCredentialsHolder dockerComposeCredentialsHolder) {
    if (dockerComposeCredentialsHolder == null) return null;
    try {
      DockerComposeConfiguration configuration =
        DockerComposeFileConfigurationProvider.getInstance().getConfigFor(DockerUtils.getDockerCloudConfiguration(
                                                                            dockerComposeCredentialsHolder.getAccountName()),
                                                                          dockerComposeCredentialsHolder.getComposeFilePaths());
      if (!(configuration instanceof DockerComposeConfigurationV2)) {
        return null;
      }
      return ((DockerComposeConfigurationV2)configuration).getVersion();
    }
    catch (IOException e) {
      return null;
    }
  }

  /**
   * Prepares a run or up command so that files reach the new container through mounts. Extra
   * mappings are bound from their local root to their remote root, and the scratch root is bound
   * at the scratches path.
   */
  private static void configureUpOrRunService(@NotNull RemoteDockerRuntime dockerRuntime,
                                              @NotNull DockerComposeCredentialsHolder docker,
                                              @NotNull GeneralCommandLine commandLine,
                                              boolean withHelpers,
                                              PathMappingSettings.PathMapping @NotNull [] additionalMappings,
                                              @NotNull AbstractServiceCmd<?> cmd,
                                              PhpRemoteSdkAdditionalData sdkData) throws IOException, ServerRuntimeException {
    fillSettings(commandLine, docker, cmd, true);
    // Helpers are supplied by the shared helpers volume, not by copying as the exec branch does.
    if (withHelpers) {
      cmd.withSharedVolume(PhpDockerHelpersManager.getHelpersContainerSharedVolume(dockerRuntime));
    }
    VolumesBuilder volumesBuilder = VolumesBuilder.builder();
    for (PathMappingSettings.PathMapping mapping : additionalMappings) {
      volumesBuilder.addBoundVolume(mapping.getRemoteRoot(), FileUtil.toSystemDependentName(mapping.getLocalRoot()));
    }
    // This is the same scratches condition as the exec branch: the working directory must equal
    // the scratches path and the connection must not be Docker over SSH.
    if (sdkData.getScratchesPath() != null &&
        Objects.equals(cmd.getWorkingDir(), sdkData.getScratchesPath()) &&
        !PhpDockerProcessUtil.isDockerSsh(dockerRuntime)) {
      volumesBuilder.addBoundVolume(sdkData.getScratchesPath(), ScratchFileService.getInstance().getRootPath(ScratchRootType.getInstance()));
    }
    cmd.withVolumes(volumesBuilder.build());
  }

  @Override
  public @NotNull ProcessHandler createRemoteProcessHandler(@NotNull Process process,
                                                            @NotNull String commandTitle,
                                                            @NotNull Charset charset,
                                                            @NotNull PhpRemoteSdkAdditionalData remoteData,
                                                            boolean verbose) {
    // Verbose output uses the superclass handler. Non-verbose output goes through the
    // prefix-processing handlers below.
    if (!verbose) return createNotVerboseHandler(process, commandTitle, charset, remoteData);
    return super.createRemoteProcessHandler(process, commandTitle, charset, remoteData, true);
  }

  /**
   * Starts a process without helpers or extra mappings, keeping the default document saving, with
   * the command type chosen by getDockerComposeCommand.
   */
  public @NotNull Process startRemoteProcessWithoutHelpers(@NotNull Project project,
                                                           @NotNull PhpRemoteSdkAdditionalData data,
                                                           @NotNull GeneralCommandLine commandLine, boolean withPty)
    throws ExecutionException {

    PhpDockerComposeStartCommand command = getDockerComposeCommand(data);
    return startRemoteProcess(project, data, commandLine, false, command, false);
  }

  /**
   * Looks up the compose service name for the prefix processor, which gets null when the
   * credentials are not compose credentials. RemoteProcess instances get the remote handler, and
   * any other Process gets the killable one.
   */
  private static @NotNull ProcessHandler createNotVerboseHandler(@NotNull Process process,
                                                                 @NotNull String commandTitle,
                                                                 @NotNull Charset charset,
                                                                 @NotNull PhpRemoteSdkAdditionalData remoteData) {
    DockerComposeCredentialsHolder credentials =
      ObjectUtils.tryCast(remoteData.connectionCredentials().getCredentials(), DockerComposeCredentialsHolder.class);
    String composeServiceName = credentials != null ? credentials.getComposeServiceName() : null;
    //noinspection MagicConstant,unchecked
    return process instanceof RemoteProcess
           ? new MyColoredRemoteProcessHandler((RemoteProcess)process, commandTitle, charset, composeServiceName)
           : new MyColoredKillableRemoteProcessHandler(process, commandTitle, charset, composeServiceName);
  }

  /**
   * A handler for RemoteProcess. AnsiEscapeDecoder hands it whole lists of decoded chunks, which
   * it forwards to the prefix processor instead of printing each chunk directly.
   */
  private static class MyColoredRemoteProcessHandler
    extends ColoredRemoteProcessHandler<RemoteProcess>
    implements AnsiEscapeDecoder.ColoredChunksAcceptor {

    private final @NotNull PhpDockerComposePrefixProcessor myProcessor;

    MyColoredRemoteProcessHandler(@NotNull RemoteProcess process,
                                  String commandLine,
                                  Charset charset,
                                  String composeServiceName) {
      super(process, commandLine, charset);
      // The processor writes its text back through the superclass coloredTextAvailable, so that
      // output skips this class's chunk override.
      myProcessor = new PhpDockerComposePrefixProcessor(composeServiceName, (text, key) -> super.coloredTextAvailable(text, key));
    }

    @Override
    public void coloredChunksAvailable(@NotNull List<com.intellij.openapi.util.Pair<String, Key>> chunks) {
      myProcessor.accept(chunks);
    }
  }

  /**
   * The same chunk routing as MyColoredRemoteProcessHandler, for a plain Process wrapped in a
   * killable colored handler.
   */
  private static class MyColoredKillableRemoteProcessHandler
    extends KillableColoredProcessHandler
    implements AnsiEscapeDecoder.ColoredChunksAcceptor {

    private final @NotNull PhpDockerComposePrefixProcessor myProcessor;

    MyColoredKillableRemoteProcessHandler(@NotNull Process process,
                                          String commandLine,
                                          Charset charset,
                                          String composeServiceName) {
      super(process, commandLine, charset);
      myProcessor = new PhpDockerComposePrefixProcessor(composeServiceName, (text, key) -> super.coloredTextAvailable(text, key));
    }

    @Override
    public void coloredChunksAvailable(@NotNull List<com.intellij.openapi.util.Pair<String, Key>> chunks) {
      // Each decoded chunk list goes to the processor, which sends its text on to the superclass
      // coloredTextAvailable.
      myProcessor.accept(chunks);
    }
  }
}
