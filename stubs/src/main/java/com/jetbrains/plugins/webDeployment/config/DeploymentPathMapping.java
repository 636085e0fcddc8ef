// Stand-in for the host's DeploymentPathMapping: a local folder mapped to a deployment path; the stand-in's PublishConfig holds none.
package com.jetbrains.plugins.webDeployment.config;

import org.jetbrains.annotations.NotNull;

public abstract class DeploymentPathMapping {
  /** The deployment path of a local path under this mapping's folder. */
  public abstract @NotNull WebServerConfig.RemotePath mapToDeployPath(@NotNull String localPath, @NotNull WebServerConfig server);

  /** The web path of a local path under this mapping's folder. */
  public abstract @NotNull String mapToWebPath(@NotNull String localPath);
}
