// Stand-in for the host's PhpIcons.
package icons;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

public final class PhpIcons {
  public static final Icon PhpIcon = IconLoader.getIcon("/icons/php-icon.svg");
}
