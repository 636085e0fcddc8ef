// Stand-in for the host's PhpProjectConfigurable: the project's PHP settings page.
package com.jetbrains.php.config;

import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ShowSettingsUtil;
import com.intellij.openapi.project.Project;

import javax.swing.JComponent;

public class PhpProjectConfigurable implements Configurable {
  /** The pages under the project's PHP settings. */
  public static final com.intellij.openapi.extensions.ExtensionPointName<com.intellij.openapi.options.ConfigurableEP> PHP_PROJECT_CONFIGURABLES =
    com.intellij.openapi.extensions.ExtensionPointName.create("com.jetbrains.php.projectConfigurable");

  /** Opens the PHP settings page of the project. */
  public static Runnable createFix(Project project) {
    return () -> ShowSettingsUtil.getInstance().showSettingsDialog(project, PhpProjectConfigurable.class);
  }

  @Override
  public String getDisplayName() {
    return "PHP";
  }

  @Override
  public JComponent createComponent() {
    return null;
  }

  @Override
  public boolean isModified() {
    return false;
  }

  @Override
  public void apply() {
  }
}
