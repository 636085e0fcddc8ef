/*
 * Reports one WordPress usage to the statistics framework for each project where WordPress support
 * is enabled, and nothing for default, disposed or disabled projects. getGroupId names the group
 * these usages are filed under.
 */
package com.jetbrains.php.wordpress;

import com.intellij.internal.statistic.AbstractProjectsUsagesCollector;
import com.intellij.internal.statistic.CollectUsagesException;
import com.intellij.internal.statistic.beans.GroupDescriptor;
import com.intellij.internal.statistic.beans.UsageDescriptor;
import com.intellij.openapi.project.Project;
import com.jetbrains.php.wordpress.settings.WPDataService;

import java.util.Collections;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class WPFeatureUsageCollector extends AbstractProjectsUsagesCollector {
  @NonNls private static final String GROUP_ID = "WordPress Support";

  @NotNull
  @Override
  public GroupDescriptor getGroupId() {
    return GroupDescriptor.create(GROUP_ID, -100.0);
  }

  @NotNull
  @Override
  public Set<UsageDescriptor> getProjectUsages(@NotNull Project project) throws CollectUsagesException {
    // Checked before the service lookup, so the project's WPDataService is never requested for a
    // default or disposed project.
    if (project.isDefault() || project.isDisposed()) {
      return Collections.emptySet();
    }

    WPDataService dataService = WPDataService.getInstance(project);
    if (!dataService.isEnabled()) {
      return Collections.emptySet();
    }

    // An enabled project always contributes exactly one usage with count 1.
    return Collections.singleton(new UsageDescriptor("WordPress", 1));
  }
}
