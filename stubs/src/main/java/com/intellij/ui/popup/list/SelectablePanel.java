// Stand-in for the host's SelectablePanel: a panel around a list row that keeps its selection colour, arc and insets.
package com.intellij.ui.popup.list;

import javax.swing.JComponent;
import javax.swing.JPanel;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;

public class SelectablePanel extends JPanel {
  private Color selectionColor;
  private int selectionArc;
  private Insets selectionInsets;

  public SelectablePanel() {
    super(new BorderLayout());
  }

  public static SelectablePanel wrap(JComponent component) {
    SelectablePanel panel = new SelectablePanel();
    panel.add(component, BorderLayout.CENTER);
    return panel;
  }

  public void setSelectionColor(Color color) {
    selectionColor = color;
  }

  public void setSelectionArc(int arc) {
    selectionArc = arc;
  }

  public void setSelectionInsets(Insets insets) {
    selectionInsets = insets;
  }
}
