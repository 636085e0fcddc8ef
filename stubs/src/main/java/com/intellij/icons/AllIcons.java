// Stand-in for the host's AllIcons: the icons of the platform are not here, so each is empty.
package com.intellij.icons;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class AllIcons {
  private static final Icon EMPTY = new ImageIcon();

  public static final class Actions {
    public static final Icon Cancel = EMPTY;
    public static final Icon Suspend = EMPTY;
    public static final Icon Close = EMPTY;
    public static final Icon CloseHovered = EMPTY;
  }

  public static final class General {
    public static final Icon Floating = EMPTY;
  }
}
