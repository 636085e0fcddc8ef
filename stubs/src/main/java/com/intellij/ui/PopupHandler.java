// Stand-in for the host's PopupHandler: the stand-in has no action manager, so no popup menu is installed.
package com.intellij.ui;

import javax.swing.JComponent;

public abstract class PopupHandler {
  public static void installPopupMenu(JComponent component, String groupId, String place) {
  }
}
