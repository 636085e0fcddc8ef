// Stand-in for the host's Task.
package com.intellij.openapi.progress;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class Task {
  private final String myTitle;

  protected Task(@Nullable Project project, @NotNull String title) {
    myTitle = title;
  }

  public @NotNull String getTitle() {
    return myTitle;
  }

  public abstract void run(@NotNull ProgressIndicator indicator);

  public abstract static class Modal extends Task {
    public Modal(@Nullable Project project, @NotNull String title, boolean canBeCancelled) {
      super(project, title);
    }
  }

  public abstract static class Backgroundable extends Task {
    public Backgroundable(@Nullable Project project, @NotNull String title, boolean canBeCancelled) {
      super(project, title);
    }

    public Backgroundable(@Nullable Project project, @NotNull String title, boolean canBeCancelled, @Nullable PerformInBackgroundOption option) {
      super(project, title);
    }
  }

  public void queue() {
    // Runs on this thread at once; IntelliJ runs a Backgroundable task on a pooled thread.
    ProgressManager.getInstance().run(this);
  }
}
