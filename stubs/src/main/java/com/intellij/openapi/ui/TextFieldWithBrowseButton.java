// Stand-in for the host's TextFieldWithBrowseButton.
package com.intellij.openapi.ui;

import javax.swing.JTextField;

public class TextFieldWithBrowseButton extends ComponentWithBrowseButton<JTextField> {
  public TextFieldWithBrowseButton() {
    super(new JTextField());
  }

  public JTextField getTextField() {
    return getChildComponent();
  }

  public String getText() {
    return getTextField().getText();
  }

  public void setText(String text) {
    getTextField().setText(text);
  }
}
