// Stand-in for the host's FileTransferConfig: how files reach a deployment server.
package com.jetbrains.plugins.webDeployment.config;

import org.jetbrains.annotations.NotNull;

public class FileTransferConfig {
  private AccessType myAccessType = AccessType.LOCAL;

  public @NotNull AccessType getAccessType() {
    return myAccessType;
  }
}
