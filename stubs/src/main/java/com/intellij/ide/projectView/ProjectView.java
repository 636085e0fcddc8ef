// Stand-in for the host's ProjectView: the stand-in shows no project tree, so a refresh has nothing to redraw.
package com.intellij.ide.projectView;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;

public class ProjectView {
  public static @NotNull ProjectView getInstance(@NotNull Project project) {
    return new ProjectView();
  }

  public void refresh() {
  }
}
