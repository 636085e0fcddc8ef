package com.jetbrains.php.profiler.ui;

import java.util.Comparator;

import javax.swing.table.TableCellRenderer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A column of the profiler's call tree table, comparing and rendering one aspect of its rows.
 */
public abstract class TreeTableColumnInfo<Aspect> {
  @NotNull
  private final String myName;

  protected TreeTableColumnInfo(@NotNull String name) {
    myName = name;
  }

  @NotNull
  public String getName() {
    return myName;
  }

  public abstract Comparator<Aspect> getAspectComparator();

  /**
   * The renderer is passed a null aspect as well and must handle it.
   */
  public abstract TableCellRenderer getAspectRenderer(@Nullable Aspect tableObject);
}
