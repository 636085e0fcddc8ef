// Stand-in for the host's ExpandedItemListCellRendererWrapper: a list renderer wrapping another.
package com.intellij.ui;

import javax.swing.JList;
import javax.swing.ListCellRenderer;
import java.awt.Component;

public class ExpandedItemListCellRendererWrapper<T> implements ListCellRenderer<T> {
  private final ListCellRenderer<T> myWrappee;

  public ExpandedItemListCellRendererWrapper(ListCellRenderer<T> wrappee) {
    myWrappee = wrappee;
  }

  public ListCellRenderer<T> getWrappee() {
    return myWrappee;
  }

  @Override
  public Component getListCellRendererComponent(JList<? extends T> list, T value, int index, boolean isSelected, boolean cellHasFocus) {
    return myWrappee.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
  }
}
