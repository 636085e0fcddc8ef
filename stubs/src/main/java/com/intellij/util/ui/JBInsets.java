// Stand-in for the host's JBInsets: insets that a supplier keeps current.
package com.intellij.util.ui;

import java.awt.Insets;
import java.util.function.Supplier;

public class JBInsets extends Insets {
  private JBInsets(Insets insets) {
    super(insets.top, insets.left, insets.bottom, insets.right);
  }

  public JBInsets(int top, int left, int bottom, int right) {
    super(top, left, bottom, right);
  }

  public static JBInsets create(Supplier<Insets> update, Insets defaultValue) {
    // The supplier is read once here, unlike the host's JBInsets, which reads it again when the
    // theme changes.
    Insets current = update.get();
    return new JBInsets(current != null ? current : defaultValue);
  }
}
