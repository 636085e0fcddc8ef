// Stand-in for the host's UISettings.
package com.intellij.ide.ui;

public class UISettings {
  /** The stand-in has no help tooltips: plain tooltips are used. */
  public static boolean isIdeHelpTooltipEnabled() {
    return false;
  }

  public static void setupAntialiasing(java.awt.Graphics graphics) {
    ((java.awt.Graphics2D)graphics).setRenderingHint(java.awt.RenderingHints.KEY_TEXT_ANTIALIASING,
                                                   java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT);
  }
}
