package com.intellij.ide.licensing;

// A licence request that falls back to another way of obtaining the licence.
public class FallbackException extends Exception {
  /**
   * A checked Exception but not a LogException, so LogException handlers do not catch it.
   */
  public FallbackException(String message) {
    super(message);
  }
}
