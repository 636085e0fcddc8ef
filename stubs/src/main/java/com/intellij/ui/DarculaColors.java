// Stand-in for the host's DarculaColors: the dark theme's base colours.
package com.intellij.ui;

import java.awt.Color;

public final class DarculaColors {
  public static final Color BLUE = new Color(0x589df6);
  public static final Color RED = new Color(0xbc3f3c);
}
