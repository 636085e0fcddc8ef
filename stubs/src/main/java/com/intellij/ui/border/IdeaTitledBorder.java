// Stand-in for the host's IdeaTitledBorder: a titled separator border with inner and outer insets.
package com.intellij.ui.border;

import javax.swing.border.TitledBorder;
import java.awt.Insets;

public class IdeaTitledBorder extends TitledBorder {
  private final Insets myInsideInsets;
  private final Insets myOutsideInsets;

  public IdeaTitledBorder(String title, int indent, Insets insets) {
    super(title);
    myInsideInsets = new Insets(insets.top, indent, insets.bottom, insets.right);
    myOutsideInsets = insets;
  }

  public Insets getInsideInsets() {
    return myInsideInsets;
  }

  public Insets getOutsideInsets() {
    return myOutsideInsets;
  }
}
