// Stand-in for the host's StartupManager: the stand-in project is initialized once it is made, so the work runs at once.
package com.intellij.openapi.startup;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;

public class StartupManager {
  private static final StartupManager ourInstance = new StartupManager();

  public static @NotNull StartupManager getInstance(@NotNull Project project) {
    return ourInstance;
  }

  public void runWhenProjectIsInitialized(@NotNull Runnable action) {
    action.run();
  }
}
