// Stand-in for the host's JBUI: unscaled borders.
package com.intellij.util.ui;

import java.awt.Color;
import java.awt.Insets;
import javax.swing.BorderFactory;
import javax.swing.border.Border;

public final class JBUI {
  public static java.awt.Insets insets(int all) {
    return new java.awt.Insets(all, all, all, all);
  }

  public static final class Borders {
    public static Border customLine(Color color, int top, int left, int bottom, int right) {
      return BorderFactory.createMatteBorder(top, left, bottom, right, color);
    }

    public static Border empty(int top, int left, int bottom, int right) {
      return BorderFactory.createEmptyBorder(top, left, bottom, right);
    }

    public static Border empty(int topAndBottom, int leftAndRight) {
      return empty(topAndBottom, leftAndRight, topAndBottom, leftAndRight);
    }

    public static Border empty(int offsets) {
      return empty(offsets, offsets, offsets, offsets);
    }

    public static Border empty(Insets insets) {
      return empty(insets.top, insets.left, insets.bottom, insets.right);
    }

    public static Border compound(Border outside, Border inside) {
      return BorderFactory.createCompoundBorder(outside, inside);
    }

    public static Border emptyTop(int offset) {
      return BorderFactory.createEmptyBorder(offset, 0, 0, 0);
    }

    public static Border emptyRight(int offset) {
      return BorderFactory.createEmptyBorder(0, 0, 0, offset);
    }
  }

  public static final class Fonts {
    public static JBFont label() {
      return JBFont.regular();
    }

    public static JBFont smallFont() {
      return JBFont.regular().lessOn(2f);
    }
  }

  public static JBInsets insets(int topBottom, int leftRight) {
    return new JBInsets(topBottom, leftRight, topBottom, leftRight);
  }

  public static java.awt.Dimension size(int width, int height) {
    return new java.awt.Dimension(width, height);
  }

  /**
   * Returns the value unscaled; the platform multiplies it by the UI scale factor.
   */
  public static int scale(int value) {
    return value;
  }

  /**
   * Fixed values here; the platform reads these from the current theme's UI defaults.
   */
  public static final class CurrentTheme {
    public static final class MainToolbar {
      public static final class Dropdown {
        public static java.awt.Insets borderInsets() {
          return new java.awt.Insets(0, 0, 0, 0);
        }
      }

      public static final class Button {
        public static JBValue hoverArc() {
          return new JBValue(0);
        }
      }
    }

    public static final class Popup {
      public static final class Selection {
        public static final JBValue ARC = new JBValue(8);
        public static final JBValue LEFT_RIGHT_INSET = new JBValue(12);
      }
    }

    public static final class StatusBar {
      public static final class Widget {
        public static String borderName() {
          return "StatusBar.Widget.border";
        }

        public static String iconBorderName() {
          return "StatusBar.Widget.iconBorder";
        }
      }
    }

    public static final class LicenseDialog {
      public static Color getSeparatorColor() {
        return Color.LIGHT_GRAY;
      }
    }
  }

  public static final class JBValue {
    private final float myValue;

    public JBValue(float value) {
      myValue = value;
    }

    /**
     * Rounds without scaling, where the platform's JBValue scales the value first.
     */
    public int get() {
      return Math.round(myValue);
    }

    public float getFloat() {
      return myValue;
    }
  }
}
