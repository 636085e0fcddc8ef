package com.jetbrains.certificate.validation;

// A certificate found in a revocation list.
public class RevokedCertificateException extends InvalidCertificateException {
  /**
   * InvalidCertificateException handlers catch this too; catch it first to treat revocation apart.
   */
  public RevokedCertificateException(Object source, String message) {
    super(source, message);
  }
}
