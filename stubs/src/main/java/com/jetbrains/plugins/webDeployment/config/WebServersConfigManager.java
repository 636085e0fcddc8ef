// Stand-in for the host's WebServersConfigManager: the project's deployment servers service.
package com.jetbrains.plugins.webDeployment.config;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;

public abstract class WebServersConfigManager {
  public static WebServersConfigManager getInstance(@NotNull Project project) {
    return project.getService(WebServersConfigManager.class);
  }
}
