// Stand-in for the host's SplashManagerKt: no splash is shown, so none is hidden.
package com.intellij.platform.ide.bootstrap;

import java.awt.Window;

public final class SplashManagerKt {
  public static void hideSplashBeforeShow(Window window) {
  }
}
