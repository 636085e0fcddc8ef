// Stand-in for the host's ToolWindowFactory: fills a registered tool window when it is first shown.
package com.intellij.openapi.wm;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ToolWindowFactory {
  void createToolWindowContent(@NotNull Project project, @NotNull ToolWindow toolWindow);

  default boolean shouldBeAvailable(@NotNull Project project) {
    return true;
  }

  default @Nullable ToolWindowAnchor getAnchor() {
    return null;
  }
}
