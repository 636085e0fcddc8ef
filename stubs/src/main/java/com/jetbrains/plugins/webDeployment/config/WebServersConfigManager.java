// Stand-in for the host's WebServersConfigManager: the project's deployment servers service.
package com.jetbrains.plugins.webDeployment.config;

import org.jetbrains.annotations.NotNull;

public abstract class WebServersConfigManager {
  private static final WebServersConfigManager ourApplicationInstance = new WebServersConfigManager() {};
  private final java.util.List<WebServerConfig> myServers = new java.util.concurrent.CopyOnWriteArrayList<>();

  public static WebServersConfigManager getInstance() {
    return ourApplicationInstance;
  }

  public @NotNull java.util.List<WebServerConfig> getServers() {
    return myServers;
  }

  public @NotNull java.util.List<WebServerConfig> getServers(boolean withDefault) {
    return myServers;
  }

  public @org.jetbrains.annotations.Nullable WebServerConfig findServer(@org.jetbrains.annotations.Nullable String id) {
    for (WebServerConfig server : myServers) {
      if (server.getId().equals(id)) return server;
    }
    return null;
  }
}
