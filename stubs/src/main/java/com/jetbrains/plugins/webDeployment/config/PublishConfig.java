// Stand-in for the host's PublishConfig: keeps the last renaming of servers it was told of.
package com.jetbrains.plugins.webDeployment.config;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class PublishConfig {
  private static final Map<Project, PublishConfig> ourInstances = new WeakHashMap<>();
  private Map<WebServerConfig, WebServerConfig> myLastPatchedServers = Map.of();

  public static @NotNull PublishConfig getInstance(@NotNull Project project) {
    synchronized (ourInstances) {
      return ourInstances.computeIfAbsent(project, p -> new PublishConfig());
    }
  }

  public void notifyServersPatched(@NotNull Map<WebServerConfig, WebServerConfig> patchedServers, @NotNull List<WebServerConfig> servers) {
    myLastPatchedServers = Map.copyOf(patchedServers);
  }

  public @NotNull Map<WebServerConfig, WebServerConfig> getLastPatchedServers() {
    return myLastPatchedServers;
  }
}
