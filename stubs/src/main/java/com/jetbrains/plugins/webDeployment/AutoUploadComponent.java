// Stand-in for the host's AutoUploadComponent: no server is set for automatic upload, so it never listens.
package com.jetbrains.plugins.webDeployment;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class AutoUploadComponent implements Disposable {
  private static final Map<Project, AutoUploadComponent> ourInstances = new WeakHashMap<>();
  private boolean myListening;

  public static @NotNull AutoUploadComponent getInstance(@NotNull Project project) {
    synchronized (ourInstances) {
      return ourInstances.computeIfAbsent(project, p -> new AutoUploadComponent());
    }
  }

  public static @NotNull Pair<Boolean, List<WebServerConfig>> getShouldBeListeningAndDefaultServers(@NotNull Project project) {
    return Pair.create(false, List.of());
  }

  public void addOrRemoveListener(@NotNull Project project) {
    myListening = getShouldBeListeningAndDefaultServers(project).first;
  }

  public boolean isListening() {
    return myListening;
  }

  @Override
  public void dispose() {
    myListening = false;
  }
}
