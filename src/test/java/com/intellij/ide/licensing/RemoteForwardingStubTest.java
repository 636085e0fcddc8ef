/*
 * Checks that constructing the remote forwarding stub fails in its static initialiser because its
 * string table cannot be loaded.
 */
package com.intellij.ide.licensing;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertThrows;

class RemoteForwardingStubTest {
  @Test
  void theForwardingReporterDoesNotLoadWithoutItsStringTable() {
    assertThrows(ExceptionInInitializerError.class, () -> new RemoteForwardingStub(null, null));
  }
}
