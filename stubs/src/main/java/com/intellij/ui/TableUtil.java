// Stand-in for the host's TableUtil.
package com.intellij.ui;

import com.intellij.ui.table.TableView;
import com.intellij.util.ui.ListTableModel;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public final class TableUtil {
  /** Removes the selected rows from the table's list model and gives their items. */
  public static <T> @NotNull List<T> removeSelectedItems(@NotNull TableView<T> table) {
    List<T> removed = new ArrayList<>();
    ListTableModel<T> model = table.getListTableModel();
    int[] rows = table.getSelectedRows();
    for (int i = rows.length - 1; i >= 0; i--) {
      int row = table.convertRowIndexToModel(rows[i]);
      removed.add(0, model.getItem(row));
      model.removeRow(row);
    }
    return removed;
  }
}
