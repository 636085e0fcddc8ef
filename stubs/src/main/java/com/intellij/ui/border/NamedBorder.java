// Stand-in for the host's NamedBorder: a border known by a name.
package com.intellij.ui.border;

import javax.swing.border.Border;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

public class NamedBorder implements Border {
  private final String myName;
  private final Border myDelegate;

  public NamedBorder(String name, Border delegate) {
    myName = name;
    myDelegate = delegate;
  }

  public String getName() {
    return myName;
  }

  @Override
  public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
    myDelegate.paintBorder(c, g, x, y, width, height);
  }

  @Override
  public Insets getBorderInsets(Component c) {
    return myDelegate.getBorderInsets(c);
  }

  @Override
  public boolean isBorderOpaque() {
    return myDelegate.isBorderOpaque();
  }
}
