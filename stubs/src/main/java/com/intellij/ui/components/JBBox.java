// Stand-in for the host's JBBox: a Swing Box (its static factories are Box's).
package com.intellij.ui.components;

import javax.swing.Box;

public class JBBox extends Box {
  public JBBox(int axis) {
    super(axis);
  }
}
