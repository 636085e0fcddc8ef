// Stand-in for the host's RevealFileAction: the stand-in has no file manager to show a file in.
package com.intellij.ide.actions;

import java.io.File;

public final class RevealFileAction {
  /**
   * Does nothing here; the host opens the file in the system's application.
   */
  public static void openFile(File file) {
  }
}
