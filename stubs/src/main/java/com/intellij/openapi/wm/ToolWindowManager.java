// Stand-in for the host's ToolWindowManager: the tool windows of a project; a backend's manager also serves its clients'.
package com.intellij.openapi.wm;

import com.intellij.idea.AppMode;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.wm.impl.ToolWindowImpl;
import com.jetbrains.rdserver.toolWindow.BackendServerToolWindowManager;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ToolWindowManager {
  private static final Key<ToolWindowManager> KEY = Key.create("ToolWindowManager");
  private final Map<String, ToolWindow> myToolWindows = new ConcurrentHashMap<>();

  public static synchronized ToolWindowManager getInstance(@NotNull Project project) {
    ToolWindowManager manager = project.getUserData(KEY);
    if (manager == null) {
      manager = AppMode.isRemoteDevHost() ? new BackendServerToolWindowManager() : new ToolWindowManager();
      project.putUserData(KEY, manager);
    }
    return manager;
  }

  public @Nullable ToolWindow getToolWindow(@NotNull String id) {
    return myToolWindows.get(id);
  }

  public @NotNull ToolWindow registerToolWindow(@NotNull String id, boolean canCloseContent, @NotNull ToolWindowAnchor anchor) {
    // canCloseContent and anchor are ignored here, while IntelliJ applies them to the new window.
    return myToolWindows.computeIfAbsent(id, ToolWindowImpl::new);
  }

  public void unregisterToolWindow(@NotNull String id) {
    myToolWindows.remove(id);
  }
}
