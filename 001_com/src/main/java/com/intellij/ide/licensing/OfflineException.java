package com.intellij.ide.licensing;

// The licence server cannot be reached while working offline.
public class OfflineException extends LogException {
  /**
   * Any LogException handler also catches this, as it does server and connection failures.
   */
  public OfflineException(String message) {
    super(message);
  }
}
