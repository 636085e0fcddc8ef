// Stand-in for the host's CodeceptionIcons: blank icons, the host's images are not here.
package icons;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class CodeceptionIcons {
  public static final Icon Codeception = new ImageIcon();
}
