/*
 * Resolves Docker connection objects for PHP remote interpreters. Credentials name a Docker
 * connection by account name; the helpers look that account up among the Docker configurations and
 * wrap it either as a runtime or as a remote-server object. When no connection of that name is
 * found, they throw a RemoteSdkException with a localized message naming it. isDockerSsh tells
 * whether a runtime's connection uses the SSH configurator.
 */
package com.jetbrains.php.remote.docker;

import com.intellij.docker.DockerCloudConfiguration;
import com.intellij.docker.connection.DockerConnectionConfigurator;
import com.intellij.docker.remote.DockerComposeCredentialsHolder;
import com.intellij.docker.remote.DockerCredentialsHolder;
import com.intellij.docker.remoteRunRuntime.RemoteDockerRuntime;
import com.intellij.docker.utils.DockerUtils;
import com.intellij.openapi.project.Project;
import com.intellij.remote.RemoteSdkAdditionalData;
import com.intellij.remote.RemoteSdkException;
import com.intellij.remoteServer.configuration.RemoteServer;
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
    throws RemoteSdkException, ServerRuntimeException {
    // The account name is the only link from the credentials to a configured connection. A name
    // that matches none ends the call with RemoteSdkException instead of a runtime.
    DockerCloudConfiguration account = DockerUtils.getDockerCloudConfiguration(credentials.getAccountName());
    if (account == null) {
      throw new RemoteSdkException(PhpBundle.message("docker.connection.not.found", credentials.getAccountName()));
    }
    return new RemoteDockerRuntime(account);
  }

  public static boolean isDockerSsh(@NotNull RemoteDockerRuntime runtime) {
    return DockerConnectionConfigurator.isSsh(runtime.getAccount().getCustomConfiguratorId());
  }

  /**
   * The Docker connection the interpreter's credentials name.
   */
  @NotNull
  public static RemoteServer<DockerCloudConfiguration> getAccount(@NotNull RemoteSdkAdditionalData data) throws RemoteSdkException {
    DockerCredentialsHolder credentials = DockerCredentialsHolder.tryGetDockerCredentials(data);
    // Interpreters without Docker credentials are not rejected here. Their null name goes to the
    // same lookup and, if that finds nothing, into the error message.
    String name = credentials != null ? credentials.getAccountName() : null;
    DockerCloudConfiguration account = DockerUtils.getDockerCloudConfiguration(name);
    if (account == null) {
      throw new RemoteSdkException(PhpBundle.message("docker.connection.not.found", name));
    }
    // The returned server exposes just two things: the name taken from the credentials and the
    // configuration found under that name.
    return new RemoteServer<>() {
      @Override
      public String getName() {
        return name;
      }

      @Override
      public DockerCloudConfiguration getConfiguration() {
        return account;
      }
    };
  }
}
