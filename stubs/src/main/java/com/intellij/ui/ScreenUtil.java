// Stand-in for the host's ScreenUtil: keeps bounds on the screen.
package com.intellij.ui;

import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

public final class ScreenUtil {
  private ScreenUtil() {
  }

  /** Moves and shrinks the bounds into the usable screen area; without a screen they stay as they are. */
  public static void fitToScreen(Rectangle bounds) {
    if (GraphicsEnvironment.isHeadless()) return;
    Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
    bounds.width = Math.min(bounds.width, screen.width);
    bounds.height = Math.min(bounds.height, screen.height);
    bounds.x = Math.max(screen.x, Math.min(bounds.x, screen.x + screen.width - bounds.width));
    bounds.y = Math.max(screen.y, Math.min(bounds.y, screen.y + screen.height - bounds.height));
  }
}
