// Stand-in for the host's TableView: a table of the items of a ListTableModel, rendered and edited by their columns.
package com.intellij.ui.table;

import com.intellij.util.ui.ColumnInfo;
import com.intellij.util.ui.ListTableModel;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class TableView<Item> extends JTable {
  public TableView() {
    this(new ListTableModel<>());
  }

  public TableView(ListTableModel<Item> model) {
    super(model);
  }

  public void setModelAndUpdateColumns(ListTableModel<Item> model) {
    setModel(model);
  }

  @SuppressWarnings("unchecked")
  public ListTableModel<Item> getListTableModel() {
    return (ListTableModel<Item>)getModel();
  }

  private ColumnInfo<Item, ?> columnAt(int column) {
    return getListTableModel().getColumnInfos()[convertColumnIndexToModel(column)];
  }

  @Override
  public TableCellRenderer getCellRenderer(int row, int column) {
    TableCellRenderer renderer = columnAt(column).getRenderer(getListTableModel().getItem(convertRowIndexToModel(row)));
    return renderer != null ? renderer : super.getCellRenderer(row, column);
  }

  @Override
  public TableCellEditor getCellEditor(int row, int column) {
    TableCellEditor editor = columnAt(column).getEditor(getListTableModel().getItem(convertRowIndexToModel(row)));
    return editor != null ? editor : super.getCellEditor(row, column);
  }
}
