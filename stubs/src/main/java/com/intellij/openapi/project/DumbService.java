// Stand-in for the host's DumbService: nothing is indexed, so the project is never in dumb mode.
package com.intellij.openapi.project;

import com.intellij.openapi.application.ApplicationManager;
import org.jetbrains.annotations.NotNull;

public class DumbService {
  private static final DumbService ourInstance = new DumbService();

  /**
   * One instance for every project, unlike the host.
   */
  public static @NotNull DumbService getInstance(@NotNull Project project) {
    return ourInstance;
  }

  /** Never in dumb mode, so every action is usable. */
  public boolean isUsableInCurrentContext(Object action) {
    return true;
  }

  public void smartInvokeLater(@NotNull Runnable runnable) {
    ApplicationManager.getApplication().invokeLater(runnable);
  }

  public interface DumbModeListener {

    default void exitDumbMode() {
    }
  }
}
