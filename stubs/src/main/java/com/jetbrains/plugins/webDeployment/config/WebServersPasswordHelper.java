// Stand-in for the host's WebServersPasswordHelper: the stand-in keeps no passwords, so there are none to move.
package com.jetbrains.plugins.webDeployment.config;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Map;

public class WebServersPasswordHelper {
  public static void updateData(@NotNull List<WebServerConfig> servers, @NotNull Map<String, WebServerConfig> origin) {
  }
}
