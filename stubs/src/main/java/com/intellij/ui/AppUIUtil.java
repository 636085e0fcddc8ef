// Stand-in for the host's AppUIUtil: the host's application icon is not here.
package com.intellij.ui;

import com.intellij.ui.scale.ScaleContext;

import javax.swing.Icon;

public final class AppUIUtil {
  public static Icon loadApplicationIcon(ScaleContext context, int size) {
    return null;
  }

  /** No fractional metrics setting is made: off, as the AWT default. */
  public static Object getAdjustedFractionalMetricsValue() {
    return java.awt.RenderingHints.VALUE_FRACTIONALMETRICS_OFF;
  }
}
