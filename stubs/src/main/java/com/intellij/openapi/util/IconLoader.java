// Stand-in for the host's IconLoader: icons read from the class path; a missing image gives a blank icon.
package com.intellij.openapi.util;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import java.net.URL;

public final class IconLoader {
  public static Icon getIcon(String path) {
    URL url = IconLoader.class.getResource(path);
    return url == null ? new ImageIcon() : new ImageIcon(url);
  }

  public static Icon getIcon(String path, Class<?> aClass) {
    URL url = aClass.getResource(path);
    return url == null ? new ImageIcon() : new ImageIcon(url);
  }
}
