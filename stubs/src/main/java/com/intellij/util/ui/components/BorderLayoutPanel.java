// Stand-in for the host's BorderLayoutPanel: a JPanel with a BorderLayout.
package com.intellij.util.ui.components;

import javax.swing.JPanel;
import java.awt.BorderLayout;
import java.awt.Component;

public class BorderLayoutPanel extends JPanel {
  public BorderLayoutPanel() {
    super(new BorderLayout());
  }

  public BorderLayoutPanel addToTop(Component component) {
    add(component, BorderLayout.NORTH);
    return this;
  }
}
