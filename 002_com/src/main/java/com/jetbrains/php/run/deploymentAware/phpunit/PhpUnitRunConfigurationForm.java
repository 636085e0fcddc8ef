package com.jetbrains.php.run.deploymentAware.phpunit;

import com.intellij.openapi.project.Project;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import java.awt.BorderLayout;
import java.awt.GridBagLayout;

/**
 * The scope form of a remote PHPUnit run: tabs, and an extension row the editor fills. The scope
 * fields themselves are not on it yet, so reset and apply leave the settings as they are.
 */
public class PhpUnitRunConfigurationForm {
  private final JPanel myComponent = new JPanel(new BorderLayout());
  private final JTabbedPane myTabs = new JTabbedPane();
  private final JPanel myExtensionPanel = new JPanel(new GridBagLayout());
  private Runnable myOnScopeChange;

  public PhpUnitRunConfigurationForm(Project project) {
    myComponent.add(myExtensionPanel, BorderLayout.NORTH);
    myComponent.add(myTabs, BorderLayout.CENTER);
  }

  public void setOnScopeChange(Runnable onScopeChange) {
    myOnScopeChange = onScopeChange;
  }

  public void addTab(String title, JComponent component) {
    myTabs.addTab(title, component);
  }

  public JPanel getExtensionPanel() {
    return myExtensionPanel;
  }

  public void resetEditorFrom(PhpUnitRemoteRunConfiguration.Settings settings) {
  }

  public void applyEditorTo(PhpUnitRemoteRunConfiguration.Settings settings) {
  }

  public JComponent getComponent() {
    return myComponent;
  }

  public void disposeEditor() {
  }
}
