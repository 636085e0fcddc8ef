// Stand-in for the host's JBColor: a colour for the light and the dark theme; the stand-in shows the light one.
package com.intellij.ui;

import javax.swing.UIManager;
import java.awt.Color;

public class JBColor extends Color {
  public static final Color GRAY = Color.GRAY;
  public static final JBColor RED = new JBColor(Color.RED, Color.RED);
  public static final JBColor ORANGE = new JBColor(Color.ORANGE, Color.ORANGE);
  public static final JBColor PINK = new JBColor(Color.PINK, Color.PINK);
  public static final JBColor MAGENTA = new JBColor(Color.MAGENTA, Color.MAGENTA);
  public static final JBColor BLACK = new JBColor(Color.BLACK, Color.WHITE);
  public static final JBColor BLUE = new JBColor(Color.BLUE, Color.BLUE);
  public static final Color PanelBackground = namedColor("Panel.background", Color.WHITE);

  public JBColor(Color regular, Color dark) {
    // The dark colour is ignored, so the light one shows in every theme; the platform's JBColor
    // switches with the theme.
    super(regular.getRGB(), regular.getAlpha() != 255);
  }

  public static Color border() {
    return Color.LIGHT_GRAY;
  }

  public static JBColor namedColor(String name, Color defaultColor) {
    Color color = UIManager.getColor(name);
    if (color == null) color = defaultColor;
    return color instanceof JBColor jbColor ? jbColor : new JBColor(color, color);
  }

  public static Color foreground() {
    return namedColor("Label.foreground", Color.BLACK);
  }
}
