// Stand-in for the host's ProblemType: one section of the IDE's settings summary.
package com.intellij.settingsSummary;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;

public interface ProblemType {
  @NotNull String collectInfo(@NotNull Project project);
}
