// Stand-in for the host's AbstractProjectsUsagesCollector: the usages of the one given project.
package com.intellij.internal.statistic;

import com.intellij.internal.statistic.beans.UsageDescriptor;
import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Collections;
import java.util.Set;

public abstract class AbstractProjectsUsagesCollector extends UsagesCollector {
  public abstract @NotNull Set<UsageDescriptor> getProjectUsages(@NotNull Project project) throws CollectUsagesException;

  @Override
  public @NotNull Set<UsageDescriptor> getUsages(@Nullable Project project) throws CollectUsagesException {
    return project == null ? Collections.emptySet() : getProjectUsages(project);
  }
}
