/*
 * Checks that constructing the dialog error reporter fails with a linkage error because its string
 * table cannot be loaded.
 */
package com.intellij.ide.dialog;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertThrows;

class DialogErrorReporterTest {
  @Test
  void theErrorReporterDoesNotLoadWithoutItsStringTable() {
    assertThrows(LinkageError.class, () -> new DialogErrorReporter(null, 0L));
  }
}
