// Stand-in for the host's PhpspecIcons: blank icons, the host's images are not here.
package icons;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class PhpspecIcons {
  public static final Icon Phpspec = new ImageIcon();
}
