// Stand-in for the host's ScreenReader: no screen reader is attached.
package com.intellij.util.ui.accessibility;

public final class ScreenReader {
  /**
   * Always false here; the platform reports whether screen reader support is on.
   */
  public static boolean isActive() {
    return false;
  }
}
