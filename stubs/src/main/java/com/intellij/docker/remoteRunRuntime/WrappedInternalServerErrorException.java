// Stand-in for the host's WrappedInternalServerErrorException.
package com.intellij.docker.remoteRunRuntime;

public class WrappedInternalServerErrorException extends RuntimeException {
  public WrappedInternalServerErrorException(String message) {
    super(message);
  }
}
