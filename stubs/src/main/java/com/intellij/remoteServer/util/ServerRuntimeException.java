// Stand-in for the host's ServerRuntimeException.
package com.intellij.remoteServer.util;

public class ServerRuntimeException extends Exception {
  public ServerRuntimeException(String message) {
    super(message);
  }
}
