/*
 * Provides a Docker container that holds the IDE's helper files, so other containers can mount
 * them. getHelpersContainer is synchronized, and it names both the image and the container after
 * the current IDE build. It reuses a container with that name if one exists. Otherwise it creates
 * one from that image and hands over a callback that writes a busybox Dockerfile, packs it with
 * the helpers directory returned by the subclass's getHelpersRoot, and builds the image. The
 * volumes-from and shared-volume accessors both go through getHelpersContainer, so calling either
 * one can trigger the create-and-build path.
 */
package com.jetbrains.php.remote.docker;

import com.intellij.docker.agent.settings.DockerVolumesFrom;
import com.intellij.docker.compose.service.commands.SharedVolume;
import com.intellij.docker.remote.DockerProcessUtil;
import com.intellij.docker.remote.run.runtime.DockerAgentBuildImageConfig;
import com.intellij.docker.remote.run.runtime.DockerAgentDeploymentConfigImpl;
import com.intellij.docker.remoteRunRuntime.RemoteDockerApplicationRuntime;
import com.intellij.docker.remoteRunRuntime.RemoteDockerRuntime;
import com.intellij.openapi.application.ApplicationInfo;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.remoteServer.util.ServerRuntimeException;
import com.intellij.util.containers.ContainerUtil;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public abstract class DockerHelpersImageCreator {
  /**
   * The service name used when the helpers container is shared with compose services.
   */
  private static final String PHPSTORM_HELPERS_SERVICE_NAME = "phpstorm_helpers";
  private final String myImageName;
  private final String myLabel;
  /**
   * The path inside the image where the helpers are copied. It is also declared as a volume.
   */
  private final String myWorkingDirectory;
  /**
   * The name of the environment variable that the Dockerfile sets to myWorkingDirectory and then
   * uses for WORKDIR, COPY and VOLUME.
   */
  private final String myWorkingDirectoryEnv;

  public DockerHelpersImageCreator(@NotNull String imageName,
                                   @NotNull String label,
                                   @NotNull String workingDirectory,
                                   @NotNull String workingDirectoryEnv) {
    myImageName = imageName;
    myLabel = label;
    myWorkingDirectory = workingDirectory;
    myWorkingDirectoryEnv = workingDirectoryEnv;
  }

  public void fillEnv(Map<String, String> env) {
    // Subclasses may override this to add variables. Such overrides should call it so that this
    // marker is kept.
    env.put("JETBRAINS_REMOTE_RUN", "1");
  }

  public DockerVolumesFrom[] getHelpersContainerVolumesFrom(@NotNull final RemoteDockerRuntime dockerRuntime)
    throws IOException, ServerRuntimeException {
    // This resolves or creates the helpers container before the id is read.
    final String containerId = getHelpersContainer(dockerRuntime).getContainerId();
    return new DockerVolumesFrom[]{new DockerVolumesFrom() {
      @Override
      public String getContainerId() {
        return containerId;
      }

      @Override
      public boolean isReadOnly() {
        // Containers that mount the helpers get them read-only.
        return true;
      }
    }};
  }

  @NotNull
  public SharedVolume getHelpersContainerSharedVolume(RemoteDockerRuntime dockerRuntime) throws IOException, ServerRuntimeException {
    // This gives the same image:tag string that getHelpersContainer builds. The values are looked
    // up separately, so both depend on the build string being the same.
    final String imageName = getImageName();
    final String containerId = getHelpersContainer(dockerRuntime).getContainerId();
    return new SharedVolume(imageName, containerId, myWorkingDirectory, PHPSTORM_HELPERS_SERVICE_NAME);
  }

  /**
   * Synchronized so that two callers on one creator object cannot both miss the lookup and create
   * the container twice.
   */
  @NotNull
  public synchronized RemoteDockerApplicationRuntime getHelpersContainer(@NotNull final RemoteDockerRuntime dockerRuntime)
    throws IOException, ServerRuntimeException {
    String helpersTag = getBuildVersion();
    // The tag is the IDE build string, so each build gets its own image and container. With
    // myImageName "helpers" and build "X", the image is "helpers:X" and the container is
    // "helpers_X".
    String imageName = myImageName + ":" + helpersTag;
    final String name = myImageName + "_" + helpersTag;
    // A container found by name is returned as it is, without checking its image or its state.
    RemoteDockerApplicationRuntime container = dockerRuntime.findContainerByName(name);
    if (container != null) {
      return container;
    }
    String[] command = getShContainerCommand();
    Map<String, String> envVariables = ContainerUtil.newHashMap();
    fillEnv(envVariables);
    DockerAgentDeploymentConfigImpl options = new DockerAgentDeploymentConfigImpl(imageName, null).withEnvs(envVariables);
    options.withContainerName(name).withCommand(command);
    // The image build is passed as a callback here rather than run directly. Its tag matches the
    // image named in the options.
    return RemoteDockerApplicationRuntime.createWithImageInitialization(dockerRuntime, options, () -> {
      buildHelpersImage(dockerRuntime, imageName, helpersTag);
    });
  }

  protected abstract String getHelpersRoot() throws IOException;

  private void buildHelpersImage(@NotNull RemoteDockerRuntime runtime,
                                 @NotNull String imageName,
                                 @NotNull String helpersVersion) throws IOException, ServerRuntimeException {
    File dockerFile = FileUtil.createTempFile(myImageName + "_", ".dockerfile", true);
    // The helpers root is resolved before the writer opens, so a failure here leaves the temp file
    // empty and unused.
    String helpersRoot = getHelpersRoot();

    PrintWriter fileWriter = new PrintWriter(dockerFile);
    try {
      fileWriter.println("FROM busybox");
      // The label records the helpers version. The second label has an empty value and only marks
      // the image as a helper image.
      fileWriter.println("LABEL " + myLabel + "=" + helpersVersion);
      fileWriter.println("LABEL com.jetbrains.docker.helper.image=");
      fileWriter.println("ENV " + myWorkingDirectoryEnv + " " + myWorkingDirectory);
      fileWriter.println("WORKDIR ${" + myWorkingDirectoryEnv + "}");
      fileWriter.println("COPY . ${" + myWorkingDirectoryEnv + "}");
      // Declaring the working directory as a volume is what lets other containers mount the copied
      // helpers through volumes-from.
      fileWriter.println("VOLUME ${" + myWorkingDirectoryEnv + "}");
    }
    finally {
      // The writer is closed in finally so the Dockerfile is flushed before it is archived below.
      fileWriter.close();
    }
    // The helpers root directory becomes the build context, so COPY . copies its contents into the
    // working directory.
    final File archive = DockerProcessUtil.buildDockerImageArchive(dockerFile, new File[]{new File(helpersRoot)});

    DockerAgentBuildImageConfig config = new DockerAgentBuildImageConfig(imageName, archive, true);
    RemoteDockerApplicationRuntime.create(runtime, config);
  }

  @NotNull
  public static String[] getShContainerCommand() {
    return new String[]{"/bin/sh"};
  }

  @NotNull
  private static String getBuildVersion() {
    return ApplicationInfo.getInstance().getBuild().asString();
  }

  @NotNull
  private String getImageName() {
    return myImageName + ":" + getBuildVersion();
  }
}
