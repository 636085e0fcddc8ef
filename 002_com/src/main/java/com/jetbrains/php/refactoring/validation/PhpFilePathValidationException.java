package com.jetbrains.php.refactoring.validation;

/**
 * A target path a refactoring may not create a file at; the message says why.
 */
public class PhpFilePathValidationException extends Exception {
  public PhpFilePathValidationException(String message) {
    // Checked, so every caller has to handle the rejected path.
    super(message);
  }
}
