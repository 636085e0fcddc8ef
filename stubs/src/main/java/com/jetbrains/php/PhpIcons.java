// Stand-in for the host's PhpIcons: blank icons, the host's images are not here.
package com.jetbrains.php;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class PhpIcons {
  public static final Icon CLASS = new ImageIcon();
  public static final Icon PHPUNIT = new ImageIcon();
  public static final Icon INTERFACE = new ImageIcon();
  public static final Icon TRAIT = new ImageIcon();
  public static final Icon PHP_FILE = new ImageIcon();
  public static final Icon REFRESH = new ImageIcon();
}
