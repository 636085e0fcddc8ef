// Stand-in for the host's SimpleTextAttributes: a style and a foreground colour.
package com.intellij.ui;

import java.awt.Color;

public final class SimpleTextAttributes {
  public static final int STYLE_PLAIN = 0;
  public static final SimpleTextAttributes REGULAR_ATTRIBUTES = new SimpleTextAttributes(STYLE_PLAIN);
  public static final SimpleTextAttributes GRAY_ATTRIBUTES = new SimpleTextAttributes(STYLE_PLAIN, Color.GRAY);

  public SimpleTextAttributes(int style) {
    this(style, null);
  }

  /**
   * Style and colour discarded here.
   */
  public SimpleTextAttributes(int style, Color fgColor) {
  }
}
