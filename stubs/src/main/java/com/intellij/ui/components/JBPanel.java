// Stand-in for the host's JBPanel.
package com.intellij.ui.components;

import javax.swing.JPanel;

public class JBPanel<T extends JBPanel<T>> extends JPanel {
  public JBPanel() {
  }

  public JBPanel(java.awt.LayoutManager layout) {
    super(layout);
  }
}
