// Stand-in for the host's ColoredTableCellRenderer: a table cell built of text fragments.
package com.intellij.ui;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import java.awt.Component;

public abstract class ColoredTableCellRenderer extends JLabel implements TableCellRenderer {
  @Override
  public final Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean hasFocus, int row, int column) {
    setText("");
    customizeCellRenderer(table, value, selected, hasFocus, row, column);
    return this;
  }

  protected abstract void customizeCellRenderer(JTable table, Object value, boolean selected, boolean hasFocus, int row, int column);

  public void append(String fragment) {
    append(fragment, SimpleTextAttributes.REGULAR_ATTRIBUTES);
  }

  public void append(String fragment, SimpleTextAttributes attributes) {
    // The attributes are ignored here; the platform draws each fragment in its own style.
    setText(getText() + fragment);
  }
}
