// Stand-in for the host's PhpTestRunConfigurationEditor: the form of a PHP test run configuration.
package com.jetbrains.php.testFramework.run;

import com.intellij.openapi.options.SettingsEditor;
import org.jetbrains.annotations.NotNull;

import javax.swing.JComponent;
import javax.swing.JPanel;
import java.util.EnumMap;
import java.util.List;

public class PhpTestRunConfigurationEditor extends SettingsEditor<PhpTestRunConfiguration> {
  public PhpTestRunConfigurationEditor(@NotNull EnumMap<PhpTestRunnerSettings.Scope, String> scopeNames) {
  }

  public void setSupportedTypes(@NotNull List<String> types) {
  }

  public void setRunnerOptionsDocumentation(@NotNull String url) {
  }

  /**
   * Nothing is shown or copied between form and configuration in this stub, unlike the host's
   * editor.
   */
  @Override
  protected void resetEditorFrom(@NotNull PhpTestRunConfiguration s) {
  }

  @Override
  protected void applyEditorTo(@NotNull PhpTestRunConfiguration s) {
  }

  @Override
  protected @NotNull JComponent createEditor() {
    return new JPanel();
  }
}
