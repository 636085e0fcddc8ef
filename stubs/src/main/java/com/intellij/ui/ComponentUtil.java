// Stand-in for the host's ComponentUtil.
package com.intellij.ui;

import javax.swing.SwingUtilities;
import java.awt.Component;
import java.awt.Window;

public final class ComponentUtil {
  public static Window getWindow(Component component) {
    if (component == null) return null;
    return component instanceof Window window ? window : SwingUtilities.getWindowAncestor(component);
  }
}
