// Stand-in for the host's UISettings.
package com.intellij.ide.ui;

public class UISettings {
  /** The stand-in has no help tooltips: plain tooltips are used. */
  public static boolean isIdeHelpTooltipEnabled() {
    return false;
  }
}
