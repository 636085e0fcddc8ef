// Stand-in for the host's IdeBorderFactory.
package com.intellij.ui;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

public final class IdeBorderFactory {
  public static Border createTitledBorder(String title) {
    // A plain Swing titled box; the platform returns its own titled border.
    return BorderFactory.createTitledBorder(title);
  }

  public static final class PlainSmallWithIndent {
    public static javax.swing.border.TitledBorder createTitledBorder(Border border, String title, int justification, int position,
                                                                     java.awt.Font font, java.awt.Color color) {
      return BorderFactory.createTitledBorder(border, title, justification, position, font, color);
    }
  }
}
