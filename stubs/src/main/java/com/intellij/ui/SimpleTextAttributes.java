// Stand-in for the host's SimpleTextAttributes.
package com.intellij.ui;

public final class SimpleTextAttributes {
  public static final int STYLE_PLAIN = 0;
  public static final SimpleTextAttributes REGULAR_ATTRIBUTES = new SimpleTextAttributes(STYLE_PLAIN);

  private final int myStyle;

  public SimpleTextAttributes(int style) {
    myStyle = style;
  }

  public int getStyle() {
    return myStyle;
  }
}
