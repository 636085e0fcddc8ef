// Stand-in for the host's RemoteChangeNotifier: remembers the projects it was told of; no remote changes are watched.
package com.jetbrains.plugins.webDeployment.conflicts;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;

import java.util.Map;
import java.util.WeakHashMap;

public class RemoteChangeNotifier {
  private static final Map<Project, RemoteChangeNotifier> ourInstances = new WeakHashMap<>();
  private boolean myProjectOpened;

  public static @NotNull RemoteChangeNotifier getInstance(@NotNull Project project) {
    synchronized (ourInstances) {
      return ourInstances.computeIfAbsent(project, p -> new RemoteChangeNotifier());
    }
  }

  public void projectOpened(@NotNull Project project) {
    myProjectOpened = true;
  }

  public boolean isProjectOpened() {
    return myProjectOpened;
  }
}
