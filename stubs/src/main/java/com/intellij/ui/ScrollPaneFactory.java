// Stand-in for the host's ScrollPaneFactory: plain Swing scroll panes.
package com.intellij.ui;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import java.awt.Component;

public final class ScrollPaneFactory {
  private ScrollPaneFactory() {
  }

  public static JScrollPane createScrollPane(Component view) {
    // A plain JScrollPane; the platform returns a JBScrollPane.
    return new JScrollPane(view);
  }

  public static JScrollPane createScrollPane(Component view, boolean withoutBorder) {
    JScrollPane pane = new JScrollPane(view);
    if (withoutBorder) pane.setBorder(BorderFactory.createEmptyBorder());
    return pane;
  }
}
