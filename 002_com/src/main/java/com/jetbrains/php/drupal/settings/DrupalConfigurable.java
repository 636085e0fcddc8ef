/*
 * Settings page for Drupal support: a checkbox, a path field and a version combo box, loaded from,
 * compared with and saved to the project's Drupal data service. The fields are built with the
 * object and filled by the constructor, so createComponent only lays them out. isModified and
 * apply both go through one snapshot of the fields as a State.
 */
package com.jetbrains.php.drupal.settings;

import com.intellij.openapi.project.Project;
import com.jetbrains.php.drupal.DrupalBundle;
import com.jetbrains.php.drupal.DrupalVersion;
import com.jetbrains.php.frameworks.PhpFrameworkConfigurable;

import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jetbrains.annotations.NotNull;

/**
 * The Drupal entry of the PHP frameworks settings: the support switch, the Drupal installation path
 * and the core version, read from and written to the project's Drupal data service.
 */
public final class DrupalConfigurable implements PhpFrameworkConfigurable {
  private final Project myProject;
  private final JCheckBox myEnabled = new JCheckBox(DrupalBundle.message("drupal.settings.enable"));
  private final JTextField myDrupalPath = new JTextField();
  private final JComboBox<DrupalVersion> myVersion = new JComboBox<>(DrupalVersion.values());

  public DrupalConfigurable(@NotNull Project project) {
    myProject = project;
    // Fills the fields from the stored state straight away, so isModified is correct even before
    // the panel is shown.
    reset();
  }

  @Override
  public @NotNull String getId() {
    return "reference.settings.php.drupal";
  }

  @Override
  public String getDisplayName() {
    return DrupalBundle.message("drupal.title");
  }

  @Override
  public JComponent createComponent() {
    // Zero rows means any number of rows in one column, so the components stack in the order they
    // are added.
    JPanel panel = new JPanel(new GridLayout(0, 1));
    panel.add(myEnabled);
    panel.add(new JLabel(DrupalBundle.message("drupal.settings.path")));
    panel.add(myDrupalPath);
    panel.add(myVersion);
    return panel;
  }

  private DrupalDataService.State getUiState() {
    // The path is trimmed, so a change made only of surrounding spaces neither marks the page
    // modified nor gets stored.
    return new DrupalDataService.State(myEnabled.isSelected(), myDrupalPath.getText().trim(), (DrupalVersion)myVersion.getSelectedItem());
  }

  @Override
  public boolean isModified() {
    DrupalDataService.State state = DrupalDataService.getInstance(myProject).getState();
    DrupalDataService.State ui = getUiState();
    // Compared field by field because State defines no equals; versions are enum constants, so
    // identity comparison is enough.
    return state.isEnabled() != ui.isEnabled() || !state.getDrupalPath().equals(ui.getDrupalPath()) || state.getVersion() != ui.getVersion();
  }

  @Override
  public void apply() {
    // Every apply replaces the state and notifies all listeners with the new and old states; each
    // listener decides from that pair whether anything it cares about changed.
    DrupalDataService.getInstance(myProject).setState(getUiState());
  }

  @Override
  public void reset() {
    DrupalDataService.State state = DrupalDataService.getInstance(myProject).getState();
    myEnabled.setSelected(state.isEnabled());
    myDrupalPath.setText(state.getDrupalPath());
    myVersion.setSelectedItem(state.getVersion());
  }

  @Override
  public boolean isBeingUsed() {
    // Reflects the stored setting, not an unapplied tick in the checkbox.
    return DrupalDataService.getInstance(myProject).isEnabled();
  }
}
