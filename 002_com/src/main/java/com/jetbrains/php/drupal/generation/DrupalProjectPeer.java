/*
 * Provides the Drupal part of a project wizard: a text field for the installation path and a combo
 * box of core versions. getComponent lays the two fields out in its own form, while buildUI adds
 * the same two components to the wizard's settings step. getSettings reads them into a Drupal
 * state with the support switched on. validate accepts every input, and listeners hear only about
 * version changes.
 */
package com.jetbrains.php.drupal.generation;

import com.intellij.ide.util.projectWizard.SettingsStep;
import com.intellij.openapi.ui.ValidationInfo;
import com.intellij.platform.ProjectGeneratorPeer;
import com.intellij.util.ui.FormBuilder;
import com.jetbrains.php.drupal.DrupalVersion;
import com.jetbrains.php.drupal.settings.DrupalDataService;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Wizard form of the Drupal module generator: the Drupal installation path and the core version;
 * the new project gets the support switched on.
 */
public final class DrupalProjectPeer implements ProjectGeneratorPeer<DrupalProjectGeneratorSettings> {
  private final JComboBox<DrupalVersion> myVersion = new JComboBox<>(DrupalVersion.values());
  private final JTextField myDrupalPath = new JTextField();

  public DrupalProjectPeer() {
    // The combo box opens on NINE until the user picks another version.
    myVersion.setSelectedItem(DrupalVersion.NINE);
  }

  @Override
  public @NotNull JComponent getComponent() {
    return FormBuilder.createFormBuilder()
      .addLabeledComponent("Drupal installation path:", myDrupalPath) //NON-NLS
      .addLabeledComponent("Version:", myVersion) //NON-NLS
      .getPanel();
  }

  @Override
  public void buildUI(@NotNull SettingsStep settingsStep) {
    settingsStep.addSettingsField("Drupal installation path:", myDrupalPath); //NON-NLS
    settingsStep.addSettingsField("Version:", myVersion); //NON-NLS
  }

  @Override
  public @NotNull DrupalProjectGeneratorSettings getSettings() {
    DrupalVersion version = (DrupalVersion)myVersion.getSelectedItem();
    // The cast holds because the combo box is filled from DrupalVersion.values(). The path is
    // trimmed, and the true switches the support on for the new project.
    return new DrupalProjectGeneratorSettings(new DrupalDataService.State(true, myDrupalPath.getText().trim(), version));
  }

  @Override
  public @Nullable ValidationInfo validate() {
    // Accepts any path, including an empty one.
    return null;
  }

  @Override
  public void addSettingsListener(@NotNull SettingsListener listener) {
    // Only a change of version notifies the listener; typing in the path field does not.
    myVersion.addActionListener(e -> listener.stateChanged(true));
  }
}
