// Stand-in for the host's ColumnInfo.
package com.intellij.util.ui;

import java.util.Comparator;
import javax.swing.table.TableCellRenderer;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public abstract class ColumnInfo<Item, Aspect> {
  private final String myName;

  public ColumnInfo(String name) {
    myName = name;
  }

  public String getName() {
    return myName;
  }

  public Comparator<Item> getComparator() {
    return null;
  }

  public TableCellRenderer getRenderer(Item item) {
    return null;
  }


  public abstract Aspect valueOf(Item item);

  public boolean isCellEditable(Item item) {
    return false;
  }

  public void setValue(Item item, Aspect value) {
  }

  public Class<?> getColumnClass() {
    return String.class;
  }

  public int getWidth(JTable table) {
    return -1;
  }

  public TableCellEditor getEditor(Item item) {
    return null;
  }
}
