// Stand-in for the host's GridLayoutManager: a plain grid of the given rows and columns.
package com.intellij.uiDesigner.core;

import java.awt.GridLayout;
import java.awt.Insets;

public class GridLayoutManager extends GridLayout {
  public GridLayoutManager(int rowCount, int columnCount, Insets margin, int hGap, int vGap) {
    this(rowCount, columnCount, margin, hGap, vGap, false, false);
  }

  public GridLayoutManager(int rowCount, int columnCount, Insets margin, int hGap, int vGap, boolean sameSizeHorizontally, boolean sameSizeVertically) {
    // Cells fill in add order and the margin is ignored, unlike the host's grid.
    super(rowCount, columnCount, Math.max(hGap, 0), Math.max(vGap, 0));
  }
}
