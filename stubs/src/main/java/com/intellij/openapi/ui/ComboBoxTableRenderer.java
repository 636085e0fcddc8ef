// Stand-in for the host's ComboBoxTableRenderer: a table cell edited by picking one of the given values.
package com.intellij.openapi.ui;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

public class ComboBoxTableRenderer<T> extends DefaultCellEditor {
  public ComboBoxTableRenderer(T[] values) {
    super(new JComboBox<>(values));
  }

  public ComboBoxTableRenderer<T> withClickCount(int clickCount) {
    setClickCountToStart(clickCount);
    return this;
  }
}
