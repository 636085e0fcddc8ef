package com.intellij.ide.licensing;

// A licence that cannot be decrypted.
public class LicDecryptionException extends RuntimeException {
  /**
   * Unchecked, unlike LogException, so it passes through methods that declare no throws.
   */
  public LicDecryptionException(String message) {
    super(message);
  }
}
