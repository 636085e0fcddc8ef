/*
 * Reports how many skipped paths the project's debug configuration holds, as one usage named by
 * that count in the "php-debug-skipped-paths" group; default projects yield an empty set.
 */
package com.jetbrains.php.statistics;

import com.intellij.internal.statistic.AbstractProjectsUsagesCollector;
import com.intellij.internal.statistic.beans.GroupDescriptor;
import com.intellij.internal.statistic.beans.UsageDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.php.debug.PhpDebugSkippedPathsConfiguration;

import java.util.Collections;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class PhpDebugSkippedPathsUsagesCollector extends AbstractProjectsUsagesCollector {
  private static final GroupDescriptor GROUP_ID = GroupDescriptor.create("php-debug-skipped-paths");

  @NotNull
  @Override
  public GroupDescriptor getGroupId() {
    return GROUP_ID;
  }

  @NotNull
  @Override
  public Set<UsageDescriptor> getProjectUsages(@NotNull Project project) {
    // The default project is ruled out before the service lookup, and the null check below covers
    // both that case and a lookup that returns nothing.
    PhpDebugSkippedPathsConfiguration skippedPathsSettings = !project.isDefault() ? PhpDebugSkippedPathsConfiguration.getInstance(project) : null;
    if (skippedPathsSettings != null) {
      // The count itself becomes the usage key, so three skipped files give the key "3" with value
      // 1, and an empty list still reports "0".
      int skippedPathsCount = skippedPathsSettings.getState().getSkippedFiles().size();
			return ContainerUtil.set(new UsageDescriptor(String.valueOf(skippedPathsCount), 1)
			);
    }
    return Collections.emptySet();
  }
}
