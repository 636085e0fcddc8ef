// Stand-in for the host's HintUtil: hint colours of the Swing look and feel.
package com.intellij.codeInsight.hint;

import com.intellij.ui.JBColor;

import javax.swing.JLabel;
import java.awt.Color;
import javax.swing.JComponent;

public final class HintUtil {
  public static Color getInformationColor() {
    return JBColor.namedColor("ToolTip.background", Color.LIGHT_GRAY);
  }

  public static Color getHintBorderColor() {
    return JBColor.namedColor("ToolTip.borderColor", Color.GRAY);
  }

  public static class HintLabel extends JLabel {
  }

  public static final Color INFORMATION_COLOR = new Color(253, 254, 226);
  public static final Color ERROR_COLOR = new Color(255, 220, 220);

  public static JComponent createErrorLabel(String text) {
    JLabel label = new JLabel(text);
    label.setOpaque(true);
    label.setBackground(ERROR_COLOR);
    return label;
  }
}
