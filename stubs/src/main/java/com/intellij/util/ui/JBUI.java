// Stand-in for the host's JBUI: the stand-in scales by 1; borders are unscaled, theme sizes those of the Swing look and feel.
package com.intellij.util.ui;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import java.awt.Color;
import java.awt.Insets;

public final class JBUI {
  public static int scale(int i) {
    return i;
  }

  public static final class Borders {
    public static Border customLine(Color color, int top, int left, int bottom, int right) {
      return BorderFactory.createMatteBorder(top, left, bottom, right, color);
    }

    public static Border emptyTop(int top) {
      return BorderFactory.createEmptyBorder(top, 0, 0, 0);
    }
  }

  public static final class CurrentTheme {
    public static final class MainToolbar {
      public static final class Dropdown {
        public static Insets borderInsets() {
          return new Insets(0, 0, 0, 0);
        }
      }

      public static final class Button {
        public static JBValue hoverArc() {
          return new JBValue(0);
        }
      }
    }
  }

  public static final class JBValue {
    private final float myValue;

    public JBValue(float value) {
      myValue = value;
    }

    public float getFloat() {
      return myValue;
    }
  }
}
