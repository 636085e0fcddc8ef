// Stand-in for the host's ListTableModel: a table model of a list of items, one column per ColumnInfo.
package com.intellij.util.ui;

import javax.swing.table.AbstractTableModel;
import java.util.ArrayList;
import java.util.List;

/**
 * getColumnClass is not overridden, so every column reports Object, while the platform's model
 * returns its ColumnInfo's getColumnClass().
 */
public class ListTableModel<Item> extends AbstractTableModel {
  private final ColumnInfo<Item, ?>[] myColumns;
  private List<Item> myItems = new ArrayList<>();

  @SafeVarargs
  public ListTableModel(ColumnInfo<Item, ?>... columns) {
    myColumns = columns;
  }

  public ColumnInfo<Item, ?>[] getColumnInfos() {
    return myColumns;
  }

  public List<Item> getItems() {
    return myItems;
  }

  public void setItems(List<Item> items) {
    myItems = new ArrayList<>(items);
    fireTableDataChanged();
  }

  public Item getItem(int row) {
    return myItems.get(row);
  }

  public void addRow(Item item) {
    insertRow(myItems.size(), item);
  }

  public void insertRow(int row, Item item) {
    myItems.add(row, item);
    fireTableRowsInserted(row, row);
  }

  public void removeRow(int row) {
    myItems.remove(row);
    fireTableRowsDeleted(row, row);
  }

  @Override
  public int getRowCount() {
    return myItems.size();
  }

  @Override
  public int getColumnCount() {
    return myColumns.length;
  }

  @Override
  public String getColumnName(int column) {
    return myColumns[column].getName();
  }

  @Override
  public Object getValueAt(int row, int column) {
    return myColumns[column].valueOf(myItems.get(row));
  }

  @Override
  public boolean isCellEditable(int row, int column) {
    return myColumns[column].isCellEditable(myItems.get(row));
  }

  @Override
  @SuppressWarnings("unchecked")
  public void setValueAt(Object value, int row, int column) {
    ((ColumnInfo<Item, Object>)myColumns[column]).setValue(myItems.get(row), value);
    fireTableCellUpdated(row, column);
  }
}
