// Stand-in for the host's AccessibleAnnouncerUtil: a host with no screen reader announces nothing.
package com.intellij.util.ui.accessibility;

import java.awt.Component;

public final class AccessibleAnnouncerUtil {
  /**
   * Always false here, where the platform reports whether announcing can work.
   */
  public static boolean isAnnouncingAvailable() {
    return false;
  }

  public static void announce(Component component, String message, boolean interruptCurrentOutput) {
  }
}
