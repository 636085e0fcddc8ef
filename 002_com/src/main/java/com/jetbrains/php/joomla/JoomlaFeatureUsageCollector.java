/*
 * Reports Joomla use for the IDE's feature-usage statistics under the "Joomla Support" group. For
 * each project it returns one "Joomla" usage with count 1 when the project's Joomla data service
 * says support is enabled, and an empty set otherwise.
 */
package com.jetbrains.php.joomla;

import com.intellij.internal.statistic.AbstractProjectsUsagesCollector;
import com.intellij.internal.statistic.CollectUsagesException;
import com.intellij.internal.statistic.beans.GroupDescriptor;
import com.intellij.internal.statistic.beans.UsageDescriptor;
import com.intellij.openapi.project.Project;
import com.jetbrains.php.joomla.settings.JoomlaDataService;

import java.util.Collections;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class JoomlaFeatureUsageCollector extends AbstractProjectsUsagesCollector {

  @NonNls
  @NotNull
  private static final String GROUP_ID = "Joomla Support";

  @NotNull
  @Override
  public GroupDescriptor getGroupId() {
    return GroupDescriptor.create(GROUP_ID, -100.0);
  }

  @NotNull
  @Override
  public Set<UsageDescriptor> getProjectUsages(@NotNull Project project) throws CollectUsagesException {
    // Default and disposed projects report nothing, and this check runs before the project-level
    // data service is looked up.
    if (project.isDefault() || project.isDisposed()) {
      return Collections.emptySet();
    }
    final JoomlaDataService dataService = JoomlaDataService.getInstance(project);
    if (!dataService.isEnabled()) {
      return Collections.emptySet();
    }
    return Collections.singleton(new UsageDescriptor("Joomla", 1));
  }
}
