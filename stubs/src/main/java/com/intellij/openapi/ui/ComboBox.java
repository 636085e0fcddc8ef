// Stand-in for the host's ComboBox.
package com.intellij.openapi.ui;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

public class ComboBox<E> extends JComboBox<E> {
  public ComboBox() {
  }

  public ComboBox(ComboBoxModel<E> model) {
    super(model);
  }

  @SuppressWarnings("unchecked")
  public E getItem() {
    return (E)getSelectedItem();
  }

  public void setItem(E item) {
    setSelectedItem(item);
  }
}
