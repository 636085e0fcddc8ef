// Stand-in for the host's DockerUtil: Docker failures as execution errors, paths in Unix form.
package com.intellij.docker.remote.run.runtime;

import com.intellij.execution.ExecutionException;

public final class DockerUtil {
  public static String toUnixPath(String path) {
    String unix = path.replace('\\', '/');
    return unix.length() > 1 && unix.charAt(1) == ':' ? "/" + Character.toLowerCase(unix.charAt(0)) + unix.substring(2) : unix;
  }

  public static ExecutionException propagateInternalServerErrorException(RuntimeException e) {
    return new ExecutionException(e);
  }

  public static ExecutionException propagateRemoteSdkException(Exception e) {
    return new ExecutionException(e);
  }

  public static RuntimeException propagateRuntimeExceptionCause(RuntimeException e, Class<? extends Throwable> causeClass) {
    return e;
  }

  public static ExecutionException propagateNotFoundException(RuntimeException e, String imageName) {
    return new ExecutionException("Image " + imageName + " is not found: " + e.getMessage());
  }
}
