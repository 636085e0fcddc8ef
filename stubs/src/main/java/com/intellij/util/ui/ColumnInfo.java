// Stand-in for the host's ColumnInfo.
package com.intellij.util.ui;

import java.util.Comparator;
import javax.swing.table.TableCellRenderer;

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
}
