package com.jetbrains.certificate.validation;

// A certificate chain that does not validate.
public class InvalidCertificateException extends Exception {
  /**
   * Checked, so chain checks must declare or handle it; revocation is a subclass.
   */
  public InvalidCertificateException(Object source, String message) {
    super(message);
  }
}
