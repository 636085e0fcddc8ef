/*
 * Reports how many interpreters the manager lists, as one usage named by that count in the
 * "php-interpreters" group; default projects give an empty set.
 */
package com.jetbrains.php.statistics;

import com.intellij.internal.statistic.AbstractProjectsUsagesCollector;
import com.intellij.internal.statistic.beans.GroupDescriptor;
import com.intellij.internal.statistic.beans.UsageDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.php.config.interpreters.PhpInterpretersManager;
import com.jetbrains.php.config.interpreters.PhpInterpretersManagerImpl;

import java.util.Collections;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class PhpInterpretersUsagesCollector extends AbstractProjectsUsagesCollector {
  private static final GroupDescriptor GROUP_ID = GroupDescriptor.create("php-interpreters");

  @NotNull
  @Override
  public GroupDescriptor getGroupId() {
    return GROUP_ID;
  }

  @NotNull
  @Override
  public Set<UsageDescriptor> getProjectUsages(@NotNull Project project) {
    PhpInterpretersManager manager = !project.isDefault() ? PhpInterpretersManagerImpl.getInstance(project) : null;
    if (manager != null) {
      // The count becomes the key: two interpreters give the usage "2" with value 1, and an empty
      // list still gives "0".
      int interpretersCount = manager.getInterpreters().size();
			return ContainerUtil.set(new UsageDescriptor(String.valueOf(interpretersCount), 1)
			);
    }
    return Collections.emptySet();
  }
}
