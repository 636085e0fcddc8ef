// Stand-in for the host's AllIcons: blank icons, the host's images are not here.
package com.intellij.icons;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class AllIcons {
  public static final class Ide {
    public static final Icon Readonly = new ImageIcon();
    public static final Icon External_link_arrow = new ImageIcon();
  }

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
