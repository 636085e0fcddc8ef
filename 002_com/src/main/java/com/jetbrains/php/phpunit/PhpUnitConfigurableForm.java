/*
 * Edits the project's PHPUnit state through two checkbox-and-path rows in a 2x2 grid. reset copies
 * the state into the fields, isModified compares the fields with it, and apply writes them back.
 * Each of these fetches the state from the project service afresh. An empty field and a null
 * stored path count as equal: the fields are nullized before comparing, and null paths are shown
 * as empty text.
 */
package com.jetbrains.php.phpunit;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.php.PhpBundle;
import com.jetbrains.php.util.ConfigurableForm;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import java.awt.GridLayout;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * The project's PHPUnit settings: the default configuration file and bootstrap file, each used when its box is checked.
 */
class PhpUnitConfigurableForm implements ConfigurableForm {
  private final Project myProject;
  private final JCheckBox myUseConfigurationFile = new JCheckBox(PhpBundle.message("PhpUnitConfigurableForm.use.configuration.file"));
  private final JTextField myConfigurationFilePath = new JTextField();
  private final JCheckBox myUseBootstrapFile = new JCheckBox(PhpBundle.message("PhpUnitConfigurableForm.use.bootstrap.file"));
  private final JTextField myBootstrapFilePath = new JTextField();
  private final JPanel myPanel = new JPanel(new GridLayout(2, 2));

  PhpUnitConfigurableForm(@NotNull Project project) {
    myProject = project;
    myPanel.add(myUseConfigurationFile);
    myPanel.add(myConfigurationFilePath);
    myPanel.add(myUseBootstrapFile);
    myPanel.add(myBootstrapFilePath);
    // Fills the fields from the stored state, so the form opens showing the current settings.
    reset();
  }

  /**
   * Fetched on each call instead of kept, so every method acts on whatever state object the
   * service holds at that moment.
   */
  private PhpUnitConfiguration.State getState() {
    return PhpUnitConfiguration.getInstance(myProject).getState();
  }

  @Override
  public JComponent getComponent() {
    return myPanel;
  }

  @Override
  public boolean isModified() {
    PhpUnitConfiguration.State state = getState();
    // Text is nullized first so that an empty field matches a null stored path; for example, ""
    // against null is not a change.
    return myUseConfigurationFile.isSelected() != state.isUseConfigurationFile() ||
           !Objects.equals(StringUtil.nullize(myConfigurationFilePath.getText()), state.getConfigurationFilePath()) ||
           myUseBootstrapFile.isSelected() != state.isUseBootstrapFile() ||
           !Objects.equals(StringUtil.nullize(myBootstrapFilePath.getText()), state.getBootstrapFilePath());
  }

  @Override
  public void apply() {
    PhpUnitConfiguration.State state = getState();
    state.setUseConfigurationFile(myUseConfigurationFile.isSelected());
    // The raw text is passed on as typed, unlike in isModified, which nullizes it before
    // comparing.
    state.setConfigurationFilePath(myConfigurationFilePath.getText());
    state.setUseBootstrapFile(myUseBootstrapFile.isSelected());
    state.setBootstrapFilePath(myBootstrapFilePath.getText());
  }

  @Override
  public void reset() {
    PhpUnitConfiguration.State state = getState();
    myUseConfigurationFile.setSelected(state.isUseConfigurationFile());
    // A null path is shown as an empty field, which isModified maps back to null, so a null path
    // does not show up as a change after reset.
    myConfigurationFilePath.setText(StringUtil.notNullize(state.getConfigurationFilePath()));
    myUseBootstrapFile.setSelected(state.isUseBootstrapFile());
    myBootstrapFilePath.setText(StringUtil.notNullize(state.getBootstrapFilePath()));
  }
}
