// Stand-in for the host's IconManager: icons are not loaded here.
package com.intellij.ui;

public final class IconManager {
  private static volatile boolean active;

  public static void activate(Object iconManager) {
    active = true;
  }
}
