// Stand-in for the host's WrappedNotFoundException.
package com.intellij.docker.remoteRunRuntime;

public class WrappedNotFoundException extends RuntimeException {
  public WrappedNotFoundException(String message) {
    super(message);
  }
}
