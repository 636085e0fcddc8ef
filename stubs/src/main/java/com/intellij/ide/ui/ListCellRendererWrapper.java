// Stand-in for the host's ListCellRendererWrapper: a label customized for each list value.
package com.intellij.ide.ui;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import java.awt.Component;

public abstract class ListCellRendererWrapper<T> implements ListCellRenderer<T> {
  private final JLabel myLabel = new JLabel();

  protected ListCellRendererWrapper(ListCellRenderer<?> renderer) {
  }

  public abstract void customize(JList list, T value, int index, boolean selected, boolean hasFocus);

  public void setText(String text) {
    myLabel.setText(text);
  }

  public void setIcon(Icon icon) {
    myLabel.setIcon(icon);
  }

  @Override
  public Component getListCellRendererComponent(JList<? extends T> list, T value, int index, boolean selected, boolean hasFocus) {
    customize(list, value, index, selected, hasFocus);
    // One label for every cell here, without the host's selection colors.
    return myLabel;
  }
}
