// Stand-in for the host's DeploymentConfigChangeListener: the project's deployment views to refresh; the stand-in has none.
package com.jetbrains.plugins.webDeployment;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;

public class DeploymentConfigChangeListener implements DeploymentConfigListener {
  private final Project myProject;

  public DeploymentConfigChangeListener(@NotNull Project project) {
    myProject = project;
  }

  @Override
  public void deploymentConfigChanged() {
  }
}
