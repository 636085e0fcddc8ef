// Stand-in for the host's HintUtil: the look of hints.
package com.intellij.codeInsight.hint;

import java.awt.Color;
import javax.swing.JComponent;
import javax.swing.JLabel;

public final class HintUtil {
  public static final Color INFORMATION_COLOR = new Color(253, 254, 226);
  public static final Color ERROR_COLOR = new Color(255, 220, 220);

  public static Color getInformationColor() {
    return INFORMATION_COLOR;
  }

  public static JComponent createErrorLabel(String text) {
    JLabel label = new JLabel(text);
    label.setOpaque(true);
    label.setBackground(ERROR_COLOR);
    return label;
  }
}
