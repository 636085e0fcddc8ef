/*
 * Reports the name of the debug extension set for the project's interpreter as one usage in the
 * "php-interpreter-debug-ext" group; the default project and a missing extension both give an
 * empty set.
 */
package com.jetbrains.php.statistics;

import com.intellij.internal.statistic.AbstractProjectsUsagesCollector;
import com.intellij.internal.statistic.beans.GroupDescriptor;
import com.intellij.internal.statistic.beans.UsageDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.php.config.PhpProjectConfigurationFacade;
import com.jetbrains.php.debug.PhpDebugExtension;

import java.util.Collections;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class PhpInterpreterDebugExtensionUsagesCollector extends AbstractProjectsUsagesCollector {
  private static final GroupDescriptor GROUP_ID = GroupDescriptor.create("php-interpreter-debug-ext");

  @NotNull
  @Override
  public GroupDescriptor getGroupId() {
    return GROUP_ID;
  }

  @NotNull
  @Override
  public Set<UsageDescriptor> getProjectUsages(@NotNull Project project) {
    // Null here stands for the default project and also guards against the facade lookup returning
    // nothing.
    PhpProjectConfigurationFacade manager = !project.isDefault() ? PhpProjectConfigurationFacade.getInstance(project) : null;
    if (manager != null) {
      PhpDebugExtension debugExtension = manager.getInterpreterDebugExtension();
      // A null extension yields an empty set rather than a placeholder key, so projects without
      // one add nothing to this group.
      if (debugExtension != null) {
				return ContainerUtil.set(new UsageDescriptor(debugExtension.getName(), 1)
				);
      }
    }
    return Collections.emptySet();
  }
}
