// Stand-in for the host's UISettings.
package com.intellij.ide.ui;

public class UISettings {
  private static final UISettings ourInstance = new UISettings();

  public boolean SHOW_CLOSE_BUTTON = true;

  public static UISettings getInstance() {
    return ourInstance;
  }
}
