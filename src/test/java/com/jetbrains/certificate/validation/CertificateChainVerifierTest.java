package com.jetbrains.certificate.validation;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertThrows;

class CertificateChainVerifierTest {
  @Test
  void theVerifierDoesNotLoadWithoutItsStringTable() {
    // Its encoded strings are empty as given, so no certificate chain passes through it.
    assertThrows(ExceptionInInitializerError.class, () -> new CertificateChainVerifier(null));
  }
}
