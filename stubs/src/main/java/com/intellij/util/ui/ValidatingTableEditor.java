// Stand-in for the host's ValidatingTableEditor: a table of items with add and remove, each row checked by validate.
package com.intellij.util.ui;

import com.intellij.ui.AnActionButton;
import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import org.jetbrains.annotations.Nullable;

/**
 * No toolbar or error message is built, so the extra buttons, createItem and validate go unused
 * here, where the platform's editor adds and removes rows with them and shows what validate
 * returns.
 */
public abstract class ValidatingTableEditor<Item> {
  public interface RowHeightProvider {
    int getRowHeight();
  }

  private final JPanel myContentPane = new JPanel(new BorderLayout());
  private final JTable myTable = new JTable();
  private final AnActionButton[] myExtraButtons;
  private ColumnInfo<Item, ?>[] myColumnInfos;
  private List<Item> myItems = new ArrayList<>();

  protected ValidatingTableEditor(AnActionButton... extraButtons) {
    myExtraButtons = extraButtons;
    myContentPane.add(new JScrollPane(myTable), BorderLayout.CENTER);
  }

  protected abstract Item cloneOf(Item item);

  protected abstract @Nullable Item createItem();

  protected abstract @Nullable String validate(Item item);

  public JComponent getContentPane() {
    return myContentPane;
  }

  public void setModel(ColumnInfo<Item, ?>[] columnInfos, List<Item> items) {
    myColumnInfos = columnInfos;
    myItems = new ArrayList<>();
    for (Item item : items) myItems.add(cloneOf(item));
    myTable.setModel(new AbstractTableModel() {
      @Override
      public int getRowCount() {
        return myItems.size();
      }

      @Override
      public int getColumnCount() {
        return myColumnInfos.length;
      }

      @Override
      public String getColumnName(int column) {
        return myColumnInfos[column].getName();
      }

      @Override
      public Object getValueAt(int row, int column) {
        return myColumnInfos[column].valueOf(myItems.get(row));
      }
    });
  }

  public void setColumnReorderingAllowed(boolean value) {
    myTable.getTableHeader().setReorderingAllowed(value);
  }

  public List<Item> getItems() {
    return Collections.unmodifiableList(myItems);
  }

  public List<Item> getSelectedItems() {
    List<Item> result = new ArrayList<>();
    for (int row : myTable.getSelectedRows()) result.add(myItems.get(row));
    return result;
  }
}
