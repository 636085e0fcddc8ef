// Stand-in for the host's JBColor.
package com.intellij.ui;

import java.awt.Color;

public class JBColor extends Color {
  public static final Color GRAY = Color.GRAY;

  public JBColor(int rgb, int darkRgb) {
    super(rgb);
  }

  public static Color border() {
    return Color.LIGHT_GRAY;
  }
}
