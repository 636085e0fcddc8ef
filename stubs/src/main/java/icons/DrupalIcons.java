// Stand-in for the host's DrupalIcons.
package icons;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

public final class DrupalIcons {
  public static final Icon Drupal = IconLoader.getIcon("/icons/drupal.svg");
}
