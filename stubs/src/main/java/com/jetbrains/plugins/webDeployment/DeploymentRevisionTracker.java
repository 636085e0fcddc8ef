// Stand-in for the host's DeploymentRevisionTracker: records what was uploaded; DEAF records nothing.
package com.jetbrains.plugins.webDeployment;

public interface DeploymentRevisionTracker {
  DeploymentRevisionTracker DEAF = new DeploymentRevisionTracker() {};
}
