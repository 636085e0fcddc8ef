/*
 * Checks that constructing the exit window fails in its static initialiser because its string
 * table cannot be loaded.
 */
package com.intellij.ide.dialog;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertThrows;

class ExitWindowTest {
  @Test
  void theLicenceDialogDoesNotLoadWithoutItsStringTable() {
    assertThrows(ExceptionInInitializerError.class, () -> new ExitWindow(0L, null));
  }
}
