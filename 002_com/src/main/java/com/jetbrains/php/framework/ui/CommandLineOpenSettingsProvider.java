/*
 * A Consumer that opens the project's settings dialog at the FrameworkCommandsConfigurable page,
 * so code that holds only a Project can show those settings.
 */
package com.jetbrains.php.framework.ui;

import com.intellij.openapi.options.ShowSettingsUtil;
import com.intellij.openapi.project.Project;
import com.jetbrains.php.framework.FrameworkCommandsConfigurable;

import java.util.function.Consumer;

/**
 * Opens the command line tool settings from a notification.
 */
public class CommandLineOpenSettingsProvider implements Consumer<Project> {

  @Override
  public void accept(Project project) {
    ShowSettingsUtil.getInstance().showSettingsDialog(project, FrameworkCommandsConfigurable.class);
  }
}
