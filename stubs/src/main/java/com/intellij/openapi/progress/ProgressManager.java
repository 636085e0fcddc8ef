// Stand-in for the host's ProgressManager: no task runs under a progress here.
package com.intellij.openapi.progress;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.intellij.openapi.project.Project;

public class ProgressManager {
  private static final ProgressManager ourInstance = new ProgressManager();

  public static ProgressManager getInstance() {
    return ourInstance;
  }

  /**
   * Always null, even inside run; the host gives the current indicator.
   */
  public @Nullable ProgressIndicator getProgressIndicator() {
    return null;
  }

  /** Runs the task at once on this thread. */
  public void run(@NotNull Task task) {
    task.run(new EmptyProgressIndicator());
  }


  /** Runs the process at once on this thread; true, as nothing cancels it. */
  public boolean runProcessWithProgressSynchronously(@NotNull Runnable process, @NotNull String title, boolean canBeCanceled, @Nullable Project project) {
    process.run();
    return true;
  }

  public boolean runProcessWithProgressSynchronously(@NotNull Runnable process, @NotNull String title, boolean canBeCanceled, @Nullable Project project,
                                                     @Nullable javax.swing.JComponent parentComponent) {
    return runProcessWithProgressSynchronously(process, title, canBeCanceled, project);
  }
}
