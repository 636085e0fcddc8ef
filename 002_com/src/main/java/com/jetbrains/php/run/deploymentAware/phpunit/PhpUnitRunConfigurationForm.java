/*
 * Builds the Swing editor of a remote PHPUnit run configuration and copies values between its
 * fields and a Settings object. The constructor lays out the Test tab as an eight-row, two-column
 * grid through addRow, places the extension panel above the tab pane, and forwards scope-combo
 * changes to a callback that is registered later. resetEditorFrom fills the fields and
 * applyEditorTo writes them back. The one Class field stands for two settings properties, and the
 * selected scope picks which one in both directions.
 */
package com.jetbrains.php.run.deploymentAware.phpunit;

import com.intellij.openapi.project.Project;
import com.jetbrains.php.run.deploymentAware.phpunit.PhpUnitRemoteRunConfiguration.Settings;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

/**
 * The scope form of a remote PHPUnit run: the test scope with its path, class and method, the configuration file and
 * the groups on the first tab, further tabs, and an extension row the editor fills.
 */
public class PhpUnitRunConfigurationForm {
  private final JPanel myComponent = new JPanel(new BorderLayout());
  private final JTabbedPane myTabs = new JTabbedPane();
  private final JPanel myExtensionPanel = new JPanel(new GridBagLayout());
  private final JComboBox<Settings.Scope> myScope = new JComboBox<>(Settings.Scope.values());
  private final JTextField myPath = new JTextField();
  private final JTextField myClass = new JTextField();
  private final JTextField myMethod = new JTextField();
  private final JCheckBox myConfigFileUsed = new JCheckBox("Use configuration file:");
  private final JTextField myConfigFile = new JTextField();
  private final JCheckBox myGroupsUsed = new JCheckBox("Use groups");
  private final JTextField myIncludedGroups = new JTextField();
  private final JTextField myExcludedGroups = new JTextField();
  /**
   * Null until setOnScopeChange is called, which is why the listener checks it.
   * JComboBox.setSelectedItem fires action events, so once the callback is set it also runs during
   * resetEditorFrom.
   */
  private Runnable myOnScopeChange;

  public PhpUnitRunConfigurationForm(Project project) {
    JPanel test = new JPanel(new GridBagLayout());
    addRow(test, 0, new JLabel("Test scope:"), myScope);
    addRow(test, 1, new JLabel("Directory or file:"), myPath);
    addRow(test, 2, new JLabel("Class:"), myClass);
    addRow(test, 3, new JLabel("Method:"), myMethod);
    addRow(test, 4, myConfigFileUsed, myConfigFile);
    // The groups checkbox has no field of its own; the empty panel fills column 1 so the row keeps
    // the grid's two-column shape.
    addRow(test, 5, myGroupsUsed, new JPanel());
    addRow(test, 6, new JLabel("Include groups:"), myIncludedGroups);
    addRow(test, 7, new JLabel("Exclude groups:"), myExcludedGroups);
    myTabs.addTab("Test", test);
    myScope.addActionListener(e -> {
      if (myOnScopeChange != null) myOnScopeChange.run();
    });
    myComponent.add(myExtensionPanel, BorderLayout.NORTH);
    myComponent.add(myTabs, BorderLayout.CENTER);
  }

  private static void addRow(JPanel panel, int row, JComponent label, JComponent field) {
    // Column 0 (labels) has weight 0 and no fill, with a 10-pixel right gap. Column 1 has weight 1
    // and horizontal fill, so the fields take all extra width.
    panel.add(label, new GridBagConstraints(0, row, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 0, 2, 10), 0, 0));
    panel.add(field, new GridBagConstraints(1, row, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 2, 0), 0, 0));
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

  /** The class field shows the method's class for the Method scope, the class otherwise. */
  public void resetEditorFrom(Settings settings) {
    myScope.setSelectedItem(settings.getScope());
    myPath.setText(settings.getPath());
    boolean method = settings.getScope() == Settings.Scope.Method;
    // Each scope keeps its own class name: switching a saved configuration from Class to Method
    // shows the method class, not the class.
    myClass.setText(method ? settings.getMethodClassName() : settings.getClassName());
    myMethod.setText(settings.getMethodName());
    myConfigFileUsed.setSelected(settings.isConfigFileUsed());
    myConfigFile.setText(settings.getConfigFileName());
    myGroupsUsed.setSelected(settings.getIsGroupsUsed());
    // The TreeSet sorts the groups and drops duplicates, e.g. {slow, db} shows as "db, slow".
    myIncludedGroups.setText(String.join(", ", new TreeSet<>(settings.getIncludedGroups())));
    myExcludedGroups.setText(String.join(", ", new TreeSet<>(settings.getExcludedGroups())));
  }

  public void applyEditorTo(Settings settings) {
    Settings.Scope scope = (Settings.Scope)myScope.getSelectedItem();
    settings.setScope(scope);
    settings.setPath(myPath.getText().trim());
    // Outside the Method scope the method class and method name keep their old values, so text
    // typed in the Method field is not stored.
    if (scope == Settings.Scope.Method) {
      settings.setMethodClassName(myClass.getText().trim());
      settings.setMethodName(myMethod.getText().trim());
    }
    else {
      settings.setClassName(myClass.getText().trim());
    }
    settings.setConfigFileUsed(myConfigFileUsed.isSelected());
    settings.setConfigFileName(myConfigFile.getText().trim());
    settings.setIsGroupsUsed(myGroupsUsed.isSelected());
    settings.setIncludedGroups(groups(myIncludedGroups));
    settings.setExcludedGroups(groups(myExcludedGroups));
  }

  /** The comma-separated group names of the field. */
  private static Set<String> groups(JTextField field) {
    // Splits on commas, trims and drops empty parts: " db, ,slow " gives {db, slow}, and an empty
    // field gives an empty set. The result is unordered, and resetEditorFrom sorts it again for
    // display.
    return Arrays.stream(field.getText().split(",")).map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toSet());
  }

  public JComponent getComponent() {
    return myComponent;
  }

  public void disposeEditor() {
  }
}
