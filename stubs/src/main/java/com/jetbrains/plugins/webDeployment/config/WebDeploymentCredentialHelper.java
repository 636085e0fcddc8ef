// Stand-in for the host's WebDeploymentCredentialHelper: the stand-in keeps no credentials, so there are none to copy.
package com.jetbrains.plugins.webDeployment.config;

import org.jetbrains.annotations.NotNull;

public class WebDeploymentCredentialHelper {
  public static void copyServerCredentials(@NotNull WebServerConfig from, @NotNull WebServerConfig to) {
  }
}
