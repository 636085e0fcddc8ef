package com.intellij.ide.licensing;

// A failure to obtain a licence, as it is logged and shown.
public class LogException extends Exception {
  /**
   * Base of the connection, offline, server and trial failures; one catch of it handles all four.
   */
  public LogException(String message) {
    super(message);
  }
}
