/*
 * A dialog with one path field and browse button for the drush executable, titled with the Drush
 * framework name. Callers create it through getInstance, show it, and then read the entered path
 * with getPath.
 */
package com.jetbrains.php.drupal.clt;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.Nullable;

/**
 * Asks for the path of the drush executable.
 */
final class DrushPathDialog extends DialogWrapper {
  private final TextFieldWithBrowseButton myPathField = new TextFieldWithBrowseButton();

  private DrushPathDialog(@Nullable Project project) {
    super(project);
    setTitle(DrushDescriptionProvider.FRAMEWORK_NAME);
    // Runs last, after the title is set and the field exists, because init builds the dialog and
    // calls createCenterPanel.
    init();
  }

  static DrushPathDialog getInstance(@Nullable Project project) {
    return new DrushPathDialog(project);
  }

  String getPath() {
    // Trimmed, so input of only spaces gives an empty string.
    return myPathField.getText().trim();
  }

  @Override
  protected JComponent createCenterPanel() {
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(myPathField, BorderLayout.CENTER);
    return panel;
  }
}
