// Stand-in for the host's RemoteSdkException.
package com.intellij.remote;

public class RemoteSdkException extends Exception {
  public RemoteSdkException(String message) {
    super(message);
  }
}
