/*
 * Checks that creating and refreshing an AgreementUpdater fails with ExceptionInInitializerError,
 * the error of a failing static initializer.
 */
package com.intellij.ide.agreement;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertThrows;

class AgreementUpdaterTest {
  @Test
  void theUpdaterDoesNotLoadWithoutItsStringTable() {
    assertThrows(ExceptionInInitializerError.class, () -> new AgreementUpdater("product", "agreement").refresh());
  }
}
