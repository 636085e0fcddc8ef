// Stand-in for the host's WebServersConfigManager: the project's deployment servers service.
package com.jetbrains.plugins.webDeployment.config;

import com.intellij.openapi.project.ProjectManager;
import org.jetbrains.annotations.NotNull;

public abstract class WebServersConfigManager {
  /** The servers service registered for the default project, which holds the application's servers. */
  public static WebServersConfigManager getInstance() {
    return ProjectManager.getInstance().getDefaultProject().getService(WebServersConfigManager.class);
  }

  public @NotNull java.util.List<WebServerConfig> getServers() {
    return getServers(false);
  }

  public abstract @NotNull java.util.List<WebServerConfig> getServers(boolean remoteOnly);

  public @org.jetbrains.annotations.Nullable WebServerConfig findServer(@org.jetbrains.annotations.Nullable String id) {
    for (WebServerConfig server : getServers(false)) {
      if (server.getId().equals(id)) return server;
    }
    return null;
  }
}
