/*
 * Runs the application entry point with standard output captured. It checks that start-up prints a
 * failure line for both the plugin load listener and the dialog error reporter. A separate test
 * checks that the JSON dispatcher fails to initialise on its first call.
 */
package com.intellij.ide.licensing;

import com.intellij.idea.Main;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.jupiter.api.Assertions.*;

class LicenceStartTest {
  @Test
  void theStartReachesTheListenerAndTheReporterWhichFailToLoadTheirStrings() {
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    // Output is redirected before the start so that its failure lines land in the buffer. The
    // finally block puts the real stream back even if main throws.
    System.setOut(new PrintStream(printed));
    try {
      Main.main(new String[0]);
    }
    finally {
      System.setOut(out);
    }
    // Each assertion passes the full captured text as its message, so a failing run shows what
    // start-up printed.
    assertTrue(printed.toString().contains("listener com.intellij.ide.licensing.PluginLoadListener: failed: "), printed.toString());
    assertTrue(printed.toString().contains("applicationService com.intellij.ide.dialog.DialogErrorReporter: failed: "), printed.toString());
  }

  @Test
  void theJsonDispatcherDoesNotLoadWithoutItsStringTable() {
    assertThrows(ExceptionInInitializerError.class, () -> JsonEventDispatcher.parseJson("{}".getBytes(), 0L, null));
  }
}
