// Stand-in for the host's ComponentUtil: looks up a component's ancestors and window.
package com.intellij.ui;

import javax.swing.SwingUtilities;
import java.awt.Component;
import java.awt.Window;

public final class ComponentUtil {
  private ComponentUtil() {
  }

  /** The nearest ancestor of the given type, the component itself included; null if none. */
  public static <T> T getParentOfType(Class<? extends T> type, Component component) {
    for (Component c = component; c != null; c = c.getParent()) {
      if (type.isInstance(c)) return type.cast(c);
    }
    return null;
  }

  public static Window getWindow(Component component) {
    if (component == null) return null;
    return component instanceof Window window ? window : SwingUtilities.getWindowAncestor(component);
  }
}
