// Stand-in for the host's HintUtil: hint colours of the Swing look and feel.
package com.intellij.codeInsight.hint;

import com.intellij.ui.JBColor;

import javax.swing.JLabel;
import java.awt.Color;

public final class HintUtil {
  public static Color getInformationColor() {
    return JBColor.namedColor("ToolTip.background", Color.LIGHT_GRAY);
  }

  public static Color getHintBorderColor() {
    return JBColor.namedColor("ToolTip.borderColor", Color.GRAY);
  }

  public static class HintLabel extends JLabel {
  }
}
