/*
 * Adapts an existing ColumnInfo whose row and value types are both Aspect into a
 * TreeTableColumnInfo: the column takes its name from it and forwards comparator and renderer
 * requests to it unchanged.
 */
package com.jetbrains.php.profiler.ui;

import com.intellij.util.ui.ColumnInfo;

import java.util.Comparator;

import javax.swing.table.TableCellRenderer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DelegatedTreeTableColumnInfo<Aspect> extends TreeTableColumnInfo<Aspect> {
  private final ColumnInfo<Aspect, Aspect> myColumnInfo;

  /**
   * Static factory, so the type parameter is inferred from the column passed in.
   */
  public static <T> DelegatedTreeTableColumnInfo<T> create(@NotNull ColumnInfo<T, T> columnInfo) {
    return new DelegatedTreeTableColumnInfo<T>(columnInfo);
  }

  private DelegatedTreeTableColumnInfo(@NotNull ColumnInfo<Aspect, Aspect> columnInfo) {
    super(columnInfo.getName());
    myColumnInfo = columnInfo;
  }

  @Override
  public Comparator<Aspect> getAspectComparator() {
    return myColumnInfo.getComparator();
  }

  @Override
  public TableCellRenderer getAspectRenderer(@Nullable Aspect tableObject) {
    return myColumnInfo.getRenderer(tableObject);
  }
}
