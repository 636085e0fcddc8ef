// Stand-in for the host's DeploymentConfigListener.
package com.jetbrains.plugins.webDeployment;

public interface DeploymentConfigListener {
  void deploymentConfigChanged();
}
