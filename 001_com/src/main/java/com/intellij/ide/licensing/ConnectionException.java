package com.intellij.ide.licensing;

// The connection to the licence server failed.
public class ConnectionException extends LogException {
  /**
   * A LogException, so any catch of LogException also catches this one.
   */
  public ConnectionException(String message) {
    super(message);
  }
}
