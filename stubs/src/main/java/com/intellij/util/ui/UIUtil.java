// Stand-in for the host's UIUtil.
package com.intellij.util.ui;

import javax.swing.Icon;
import javax.swing.UIManager;

public final class UIUtil {
  private UIUtil() {
  }

  public static Icon getBalloonWarningIcon() {
    return UIManager.getIcon("OptionPane.warningIcon");
  }
}
