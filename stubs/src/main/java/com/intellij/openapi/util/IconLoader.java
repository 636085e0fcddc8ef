// Stand-in for the host's IconLoader: an icon from a class-path resource, none when the resource is absent.
package com.intellij.openapi.util;

import org.jetbrains.annotations.NotNull;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import java.net.URL;

public final class IconLoader {
  public static Icon getIcon(@NotNull String path) {
    URL url = IconLoader.class.getResource(path);
    return url == null ? null : new ImageIcon(url);
  }
}
