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

  public void addBrowseFolderListener(String title, String description, com.intellij.openapi.project.Project project,
                                      com.intellij.openapi.fileChooser.FileChooserDescriptor descriptor) {
    // Passes a null accessor where the platform passes TEXT_FIELD_WHOLE_TEXT.
    addBrowseFolderListener(project, new BrowseFolderActionListener<>(title, description, this, project, descriptor, null));
  }
}
