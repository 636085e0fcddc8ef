// Stand-in for the host's JBLoadingPanel: a panel that holds its content; no loading sign is shown here.
package com.intellij.ui.components;

import com.intellij.openapi.Disposable;

import javax.swing.JPanel;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.LayoutManager;

public class JBLoadingPanel extends JPanel {
  private final JPanel myContentPanel;

  public JBLoadingPanel(LayoutManager manager, Disposable parent) {
    super(new BorderLayout());
    myContentPanel = new JPanel(manager);
    super.addImpl(myContentPanel, BorderLayout.CENTER, -1);
  }

  public JPanel getContentPanel() {
    return myContentPanel;
  }

  public void startLoading() {
  }

  public void stopLoading() {
  }

  /** What is added goes into the content panel. */
  @Override
  protected void addImpl(Component comp, Object constraints, int index) {
    myContentPanel.add(comp, constraints, index);
  }
}
