// Stand-in for the host's AbstractProjectsUsagesCollector: a group of usages counted per project.
package com.intellij.internal.statistic;

import com.intellij.internal.statistic.beans.GroupDescriptor;
import com.intellij.internal.statistic.beans.UsageDescriptor;
import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;

import java.util.Set;

public abstract class AbstractProjectsUsagesCollector {
  public abstract @NotNull GroupDescriptor getGroupId();

  public abstract @NotNull Set<UsageDescriptor> getProjectUsages(@NotNull Project project);
}
