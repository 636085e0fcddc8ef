/*
 * Gives Docker runs the PHP helpers as a shared volume or as volumes-from entries. Both static
 * methods delegate to one shared image creator, built once with fixed names and paths and reused
 * by every call.
 */
package com.jetbrains.php.remote.docker;

import com.intellij.docker.agent.settings.DockerVolumesFrom;
import com.intellij.docker.compose.service.commands.SharedVolume;
import com.intellij.docker.remoteRunRuntime.RemoteDockerRuntime;
import com.intellij.remoteServer.util.ServerRuntimeException;
import com.jetbrains.php.remote.PhpRemoteTransfer;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

/**
 * The PHP helpers container of a Docker connection, built from the local helpers folder.
 */
public final class PhpDockerHelpersManager {
  private static final DockerHelpersImageCreator ourCreator =
    new DockerHelpersImageCreator("php_helpers", "com.jetbrains.php.helpers", "/opt/.php_helpers", "PHP_HELPERS_PATH") {
      @Override
      protected String getHelpersRoot() {
        // The helpers' source folder is the local one PhpRemoteTransfer reports. It is read each
        // time this override is called rather than fixed when the creator is built.
        return PhpRemoteTransfer.getHelpersRoot().getPath();
      }
    };

  private PhpDockerHelpersManager() {
  }

  @NotNull
  public static SharedVolume getHelpersContainerSharedVolume(@NotNull RemoteDockerRuntime dockerRuntime) throws IOException, ServerRuntimeException {
    return ourCreator.getHelpersContainerSharedVolume(dockerRuntime);
  }

  public static DockerVolumesFrom[] getHelpersContainerVolumesFrom(@NotNull RemoteDockerRuntime dockerRuntime) throws IOException, ServerRuntimeException {
    return ourCreator.getHelpersContainerVolumesFrom(dockerRuntime);
  }
}
