package com.jetbrains.php.remote.docker;

import com.intellij.docker.remote.DockerComposeCredentialsHolder;
import com.intellij.util.ObjectUtils;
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
}
