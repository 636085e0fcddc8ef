// Stand-in for the host's ComboboxSpeedSearch: the stand-in installs no speed search on the combo box.
package com.intellij.ui;

import javax.swing.JComboBox;

public class ComboboxSpeedSearch {
  public ComboboxSpeedSearch(JComboBox<?> comboBox) {
  }

  protected String getElementText(Object element) {
    return element == null ? null : element.toString();
  }
}
