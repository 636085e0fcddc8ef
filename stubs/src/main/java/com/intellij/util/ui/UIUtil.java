// Stand-in for the host's UIUtil.
package com.intellij.util.ui;

import com.intellij.openapi.ui.LabeledComponent;
import org.jetbrains.annotations.NotNull;

import javax.swing.Icon;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;

public final class UIUtil {
  private UIUtil() {
  }

  public static Icon getBalloonWarningIcon() {
    return UIManager.getIcon("OptionPane.warningIcon");
  }

  public static Color getLabelForeground() {
    return UIManager.getColor("Label.foreground");
  }

  public static Font getTitledBorderFont() {
    return UIManager.getFont("TitledBorder.font");
  }

  /** Gives every label the width of the widest, so the components start at one x position. */
  public static void mergeComponentsWithAnchor(LabeledComponent<?> @NotNull ... panels) {
    int width = 0;
    for (LabeledComponent<?> panel : panels) width = Math.max(width, panel.getLabel().getPreferredSize().width);
    for (LabeledComponent<?> panel : panels) {
      panel.getLabel().setPreferredSize(new Dimension(width, panel.getLabel().getPreferredSize().height));
    }
  }

  public static void setEnabled(@NotNull Component component, boolean enabled, boolean recursively) {
    component.setEnabled(enabled);
    if (recursively && component instanceof Container container) {
      for (Component child : container.getComponents()) setEnabled(child, enabled, true);
    }
  }

  public static void invokeLaterIfNeeded(@NotNull Runnable runnable) {
    if (SwingUtilities.isEventDispatchThread()) runnable.run();
    else SwingUtilities.invokeLater(runnable);
  }
}
