// Stand-in for the host's SelectablePanel: a panel around a list row; no selection is painted here.
package com.intellij.ui.popup.list;

import javax.swing.JComponent;
import javax.swing.JPanel;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;

public class SelectablePanel extends JPanel {
  public SelectablePanel() {
    super(new BorderLayout());
  }

  public static SelectablePanel wrap(JComponent component) {
    SelectablePanel panel = new SelectablePanel();
    panel.add(component, BorderLayout.CENTER);
    return panel;
  }

  public void setSelectionColor(Color color) {
  }

  public void setSelectionArc(int arc) {
  }

  public void setSelectionInsets(Insets insets) {
  }
}
