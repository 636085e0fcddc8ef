// Stand-in for the host's IconManager: icons are not loaded here.
package com.intellij.ui;

public final class IconManager {
  private static final IconManager ourInstance = new IconManager();

  public static IconManager getInstance() {
    return ourInstance;
  }

  /** No icon set is loaded, so every platform icon is blank. */
  public javax.swing.Icon getPlatformIcon(PlatformIcons id) {
    return new javax.swing.ImageIcon();
  }

  public static void activate(Object iconManager) {
  }
}
