package com.intellij.ide.licensing;

// The licence server answered with an error.
public class ServerException extends LogException {
  /**
   * A sibling of ConnectionException: a catch of one does not catch the other.
   */
  public ServerException(String message) {
    super(message);
  }
}
