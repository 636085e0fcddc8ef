// Stand-in for the host's DeploymentConfigurable: the stand-in shows no settings dialogs.
package com.jetbrains.plugins.webDeployment.ui.config;

import com.intellij.openapi.project.Project;

public class DeploymentConfigurable {
  public static boolean show(Object parent, boolean modal, Project project, int tab) {
    return false;
  }
}
