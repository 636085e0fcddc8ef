// Stand-in for the host's IdeBorderFactory.
package com.intellij.ui;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

public final class IdeBorderFactory {
  public static Border createTitledBorder(String title) {
    return BorderFactory.createTitledBorder(title);
  }
}
