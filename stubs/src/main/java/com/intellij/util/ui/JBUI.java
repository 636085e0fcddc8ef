// Stand-in for the host's JBUI: the stand-in scales by 1; theme sizes are those of the Swing look and feel.
package com.intellij.util.ui;

import javax.swing.border.Border;
import javax.swing.BorderFactory;
import java.awt.Insets;

public class JBUI {
  public static int scale(int i) {
    return i;
  }

  public static final class Borders {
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
