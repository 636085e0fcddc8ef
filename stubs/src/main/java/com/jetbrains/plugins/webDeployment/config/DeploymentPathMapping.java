// Stand-in for the host's DeploymentPathMapping: a local folder mapped to a deployment path.
package com.jetbrains.plugins.webDeployment.config;

import org.jetbrains.annotations.NotNull;

public class DeploymentPathMapping {
  private final String myLocalPath;
  private final String myDeployPath;

  private final String myWebPath;

  public DeploymentPathMapping(@NotNull String localPath, @NotNull String deployPath, @NotNull String webPath) {
    myWebPath = webPath;
    myLocalPath = localPath;
    myDeployPath = deployPath;
  }

  /** The deployment path of a local path under this mapping's folder. */
  public @NotNull WebServerConfig.RemotePath mapToDeployPath(@NotNull String localPath, @NotNull WebServerConfig server) {
    return new WebServerConfig.RemotePath(myDeployPath + localPath.substring(Math.min(myLocalPath.length(), localPath.length())));
  }

  /** The web path of a local path under this mapping's folder. */
  public @NotNull String mapToWebPath(@NotNull String localPath) {
    return myWebPath + localPath.substring(Math.min(myLocalPath.length(), localPath.length()));
  }
}
