/*
 * Builds the settings editor for a remote PHPUnit run configuration by wrapping the shared PHPUnit
 * form and adding a remote options tab plus a deployment server combo in the form's extension
 * panel. Reset and apply both work on the configuration's single Settings object, always in the
 * same order: form first, then tab, then server combo. The form's scope-change callback reaches
 * the tab, so the removal checkbox text follows the chosen scope. Disposal releases the form, the
 * combo and the tab.
 */
package com.jetbrains.php.run.deploymentAware.phpunit;

import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Pair;
import com.jetbrains.php.PhpBundle;
import com.jetbrains.plugins.webDeployment.ui.WebServerCombo;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jetbrains.annotations.NotNull;

/**
 * Settings editor for remote PHPUnit run configurations
 */
public class PhpUnitRemoteRunConfigurationEditor extends SettingsEditor<PhpUnitRemoteRunConfiguration> {

  private final PhpUnitRunConfigurationForm myConfigurationForm;
  private final PhpUnitRemoteRunConfigurationTab myTab;
  private final WebServerCombo myServerCombo;

  public PhpUnitRemoteRunConfigurationEditor(@NotNull Project project) {
    myConfigurationForm = new PhpUnitRunConfigurationForm(project);
    // Scope edits in the form are routed to updateOnScopeChange, which relabels the remote tab's
    // removal checkbox.
    myConfigurationForm.setOnScopeChange(new Runnable() {
      public void run() {
        updateOnScopeChange();
      }
    });
    
    myTab = new PhpUnitRemoteRunConfigurationTab(project);
    myTab.getContentPane().setBorder(BorderFactory.createEmptyBorder(5, 2, 0, 2));
    myConfigurationForm.addTab(PhpBundle.message("phpunit.config.remote.tab.title"), myTab.getContentPane());

    final JLabel serverLabel = new JLabel(PhpBundle.message("server.label.text"));
    myConfigurationForm.getExtensionPanel().add(serverLabel, new GridBagConstraints(0, 0, 1, 1, 0f, 1f, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
    myServerCombo = new WebServerCombo(false, -1, false);
    // Keeps the combo's natural height but fixes its preferred width at 200 px.
    myServerCombo.setPreferredSize(new Dimension(200, myServerCombo.getPreferredSize().height));
    myServerCombo.setProject(project);
    // re-fire item events so that listeners of the inner combo box see server list changes
    myServerCombo.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        for (ItemListener listener : myServerCombo.getComboBox().getItemListeners()) {
          // The synthetic event carries id 0, no item and state 0, so listeners can rely only on
          // being called, not on the event's contents.
          listener.itemStateChanged(new ItemEvent(myServerCombo.getComboBox(), 0, null, 0));
        }
      }
    });
    serverLabel.setLabelFor(myServerCombo);
    myConfigurationForm.getExtensionPanel().add(myServerCombo, new GridBagConstraints(1, 0, 1, 1, 0f, 1f, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    // Column layout is label (0, with a 10 px right inset), combo (1) and an empty panel (2) whose
    // weightx of 1 takes all spare width, keeping label and combo packed to the left.
    myConfigurationForm.getExtensionPanel().add(new JPanel(), new GridBagConstraints(2, 0, 1, 1, 1f, 1f, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
  }

  protected void resetEditorFrom(final PhpUnitRemoteRunConfiguration configuration) {
    myConfigurationForm.resetEditorFrom(configuration.getSettings());
    PhpUnitRemoteRunConfiguration.Settings params = configuration.getSettings();
    myTab.resetFrom(params);
    // Restores the selection from the stored id and name, which may both be null after an apply
    // with nothing selected.
    myServerCombo.reset(Pair.create(params.getServerId(), params.getServerName()));
  }

  protected void applyEditorTo(final PhpUnitRemoteRunConfiguration configuration) throws ConfigurationException {
    myConfigurationForm.applyEditorTo(configuration.getSettings());
    PhpUnitRemoteRunConfiguration.Settings params = configuration.getSettings();
    myTab.applyTo(params);
    final Pair<String, String> item = myServerCombo.getSelectedIdAndName();
    // With no selection both id and name are cleared, so a previously stored server does not
    // survive the apply.
    if (item != null) {
      params.setServerId(item.getFirst());
      params.setServerName(item.getSecond()); 
    } else {
      params.setServerId(null);
      params.setServerName(null);
    }
  }

  protected void updateOnScopeChange() {
    myTab.update(myConfigurationForm);
  }

  @NotNull
  protected JComponent createEditor() {
    return myConfigurationForm.getComponent();
  }

  protected void disposeEditor() {
    // The form is disposed through its own method; the combo and the tab go through Disposer, and
    // the tab in turn disposes its debug server combo.
    myConfigurationForm.disposeEditor();
    Disposer.dispose(myServerCombo);
    Disposer.dispose(myTab);
  }
}
