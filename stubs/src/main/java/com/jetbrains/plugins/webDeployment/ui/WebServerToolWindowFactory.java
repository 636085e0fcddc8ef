// Stand-in for the host's WebServerToolWindowFactory: the paths the server browser hides.
package com.jetbrains.plugins.webDeployment.ui;

import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class WebServerToolWindowFactory {
  private static final WebServerToolWindowFactory ourInstance = new WebServerToolWindowFactory();
  private final Map<String, Set<String>> myHiddenPaths = new ConcurrentHashMap<>();

  public static WebServerToolWindowFactory getInstance() {
    return ourInstance;
  }

  public void addHiddenPath(WebServerConfig server, String path) {
    myHiddenPaths.computeIfAbsent(server.getId(), id -> ConcurrentHashMap.newKeySet()).add(path);
  }

  public void removeHiddenPath(WebServerConfig server, String path) {
    Set<String> paths = myHiddenPaths.get(server.getId());
    if (paths != null) paths.remove(path);
  }
}
