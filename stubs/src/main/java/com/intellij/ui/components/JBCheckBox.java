// Stand-in for the host's JBCheckBox.
package com.intellij.ui.components;

import javax.swing.JCheckBox;

public class JBCheckBox extends JCheckBox {
  public JBCheckBox(String text, boolean selected) {
    this(text);
    setSelected(selected);
  }

  public JBCheckBox(String text) {
    super(text);
  }
}
