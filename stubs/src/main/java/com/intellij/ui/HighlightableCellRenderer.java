// Stand-in for the host's HighlightableCellRenderer: a tree cell showing its value's text.
package com.intellij.ui;

import java.awt.Component;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

public class HighlightableCellRenderer extends JLabel implements TreeCellRenderer {
  @Override
  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf,
                                                int row, boolean hasFocus) {
    setText(tree != null ? tree.convertValueToText(value, selected, expanded, leaf, row, hasFocus) : String.valueOf(value));
    setIcon(null);
    return this;
  }
}
