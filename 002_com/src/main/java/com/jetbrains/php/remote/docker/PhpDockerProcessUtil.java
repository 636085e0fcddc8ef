package com.jetbrains.php.remote.docker;

import com.intellij.docker.DockerCloudConfiguration;
import com.intellij.docker.connection.DockerConnectionConfigurator;
import com.intellij.docker.remote.DockerComposeCredentialsHolder;
import com.intellij.docker.remote.DockerCredentialsHolder;
import com.intellij.docker.remoteRunRuntime.RemoteDockerRuntime;
import com.intellij.docker.utils.DockerUtils;
import com.intellij.openapi.project.Project;
import com.intellij.remoteServer.util.ServerRuntimeException;
import com.intellij.util.ObjectUtils;
import com.jetbrains.php.PhpBundle;
import com.jetbrains.php.remote.interpreter.PhpRemoteSdkAdditionalData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PhpDockerProcessUtil {
  private PhpDockerProcessUtil() {
  }

  /**
   * The Docker Compose credentials of the interpreter; null when it connects some other way.
   */
  @Nullable
  public static DockerComposeCredentialsHolder tryGetDockerCredentials(@NotNull PhpRemoteSdkAdditionalData data) {
    return ObjectUtils.tryCast(data.connectionCredentials().getCredentials(), DockerComposeCredentialsHolder.class);
  }

  /**
   * The runtime of the Docker connection the credentials name.
   */
  @NotNull
  public static RemoteDockerRuntime createDockerRuntime(@NotNull DockerCredentialsHolder credentials, @Nullable Project project)
    throws ServerRuntimeException {
    DockerCloudConfiguration account = DockerUtils.getDockerCloudConfiguration(credentials.getAccountName());
    if (account == null) {
      throw new ServerRuntimeException(PhpBundle.message("docker.connection.not.found", credentials.getAccountName()));
    }
    return new RemoteDockerRuntime(account);
  }

  public static boolean isDockerSsh(@NotNull RemoteDockerRuntime runtime) {
    return DockerConnectionConfigurator.isSsh(runtime.getAccount().getCustomConfiguratorId());
  }
}
