// Stand-in for the host's IconLoader: an icon from the class path, empty when it is not there.
package com.intellij.openapi.util;

import java.net.URL;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import org.jetbrains.annotations.NotNull;

public final class IconLoader {
  public static @NotNull Icon getIcon(@NotNull String path) {
    URL url = IconLoader.class.getResource(path);
    return url == null ? new ImageIcon() : new ImageIcon(url);
  }
}
