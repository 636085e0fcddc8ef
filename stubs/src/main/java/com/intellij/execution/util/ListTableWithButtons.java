// Stand-in for the host's ListTableWithButtons: a table of elements with buttons to add and remove rows.
package com.intellij.execution.util;

import com.intellij.ui.TableUtil;
import com.intellij.ui.ToolbarDecorator;
import com.intellij.ui.table.TableView;
import com.intellij.util.ui.ListTableModel;

import javax.swing.JComponent;
import java.util.List;

public abstract class ListTableWithButtons<T> {
  private final TableView<T> myTableView;
  private JComponent myComponent;

  protected ListTableWithButtons() {
    myTableView = new TableView<>(createListModel());
  }

  protected abstract ListTableModel<T> createListModel();

  protected abstract T createElement();

  protected abstract boolean isEmpty(T element);

  protected abstract T cloneElement(T variable);

  protected abstract boolean canDeleteElement(T selection);

  public TableView<T> getTableView() {
    return myTableView;
  }

  public List<T> getElements() {
    return List.copyOf(myTableView.getListTableModel().getItems());
  }

  public JComponent getComponent() {
    if (myComponent == null) {
      // The remove button removes any selection without asking canDeleteElement, which the host
      // checks before it enables removal.
      myComponent = ToolbarDecorator.createDecorator(myTableView, null)
        .setAddAction(button -> myTableView.getListTableModel().addRow(createElement()))
        .setRemoveAction(button -> TableUtil.removeSelectedItems(myTableView))
        .createPanel();
    }
    return myComponent;
  }
}
