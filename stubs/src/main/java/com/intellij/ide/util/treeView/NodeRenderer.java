// Stand-in for the host's NodeRenderer: a tree cell showing the presentation of the node's descriptor.
package com.intellij.ide.util.treeView;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.navigation.ItemPresentation;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import java.awt.Component;

/**
 * A plain JLabel here; the IDE's draws coloured text fragments.
 */
public class NodeRenderer extends JLabel implements TreeCellRenderer {
  @Override
  public final Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row,
                                                      boolean hasFocus) {
    setText("");
    setIcon(null);
    setToolTipText(null);
    setForeground(tree.getForeground());
    customizeCellRenderer(tree, value, selected, expanded, leaf, row, hasFocus);
    return this;
  }

  public void customizeCellRenderer(@NotNull JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row,
                                    boolean hasFocus) {
    Object node = value instanceof DefaultMutableTreeNode treeNode ? treeNode.getUserObject() : value;
    ItemPresentation presentation = getPresentation(node);
    if (presentation == null) return;
    setText(presentation.getPresentableText());
    setIcon(presentation.getIcon(false));
    if (presentation instanceof PresentationData data) {
      setToolTipText(data.getTooltip());
      if (data.getForcedTextForeground() != null) setForeground(data.getForcedTextForeground());
    }
  }

  protected @Nullable ItemPresentation getPresentation(Object node) {
    // Uses only the descriptor's name and icon, not a PresentableNodeDescriptor's own presentation
    // as the IDE does.
    return node instanceof NodeDescriptor<?> descriptor ? new PresentationData(descriptor.toString(), null, descriptor.getIcon(), null) : null;
  }
}
