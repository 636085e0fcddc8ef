/*
 * Checks that an error dialog offering two options, when never closed through either of them,
 * reports an exit code of -1.
 */
package com.intellij.ide.dialog;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ErrorDialogTest {
  @Test
  void aDialogClosedWithoutAChoiceHasNoExitCode() {
    ErrorDialog dialog = new ErrorDialog(null, "content", "title", new String[]{"Report", "Close"}, 0, 0L, null);
    assertEquals(-1, dialog.getExitCode());
  }
}
