package com.intellij.ide.licensing;

// The trial period of a product is over.
public class TrialExpiredException extends LogException {
  /**
   * Also a LogException; catch it before LogException to handle an ended trial on its own.
   */
  public TrialExpiredException(String message) {
    super(message);
  }
}
