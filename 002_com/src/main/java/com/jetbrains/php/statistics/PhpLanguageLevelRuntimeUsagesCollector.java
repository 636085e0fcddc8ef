/*
 * Reports whether the project's configured PHP language level matches the level parsed from its
 * interpreter's cached phpinfo, in the "php-language-level-vs-runtime" group. It extends the
 * version collector but overrides both of its methods. For non-default projects, getProjectUsages
 * wraps the result of getUsageName in one usage. getUsageName asks getRuntimeVersion for the
 * runtime level and compares it with the configured one.
 */
package com.jetbrains.php.statistics;

import com.intellij.internal.statistic.beans.GroupDescriptor;
import com.intellij.internal.statistic.beans.UsageDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.php.config.PhpLanguageLevel;
import com.jetbrains.php.config.PhpProjectConfigurationFacade;
import com.jetbrains.php.config.interpreters.PhpInterpreter;
import com.jetbrains.php.config.interpreters.PhpInterpretersPhpInfoCacheImpl;
import com.jetbrains.php.config.phpInfo.PhpInfo;

import java.util.Collections;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpLanguageLevelRuntimeUsagesCollector extends PhpInterpreterVersionUsagesCollector {
  private static final String GROUP_ID = "php-language-level-vs-runtime";
  /**
   * The trailing space separates this prefix from the presentable level name that getUsageName
   * appends to it.
   */
  private static final String BOTH = "Both ";
  private static final String DIFFERENT = "Different";
  private static final String NOT_INSTALLED = "Interpreter not installed";

  @NotNull
  @Override
  public GroupDescriptor getGroupId() {
    return GroupDescriptor.create(GROUP_ID);
  }

  @NotNull
  @Override
  public Set<UsageDescriptor> getProjectUsages(@NotNull Project project) {
    PhpProjectConfigurationFacade manager = !project.isDefault() ? PhpProjectConfigurationFacade.getInstance(project) : null;
    if (manager != null) {
      String usageName = getUsageName(project, manager);
			return ContainerUtil.set(new UsageDescriptor(usageName, 1)
			);
    }

    return Collections.emptySet();
  }

  @NotNull
  public String getUsageName(@NotNull Project project, PhpProjectConfigurationFacade manager) {
    // Null covers three cases: no interpreter, no cached info for it, or a version that cannot be
    // parsed. All three are reported as "Interpreter not installed".
    PhpLanguageLevel runtimeLanguageLevel = getRuntimeVersion(project, manager);
    if (runtimeLanguageLevel == null) {
      return NOT_INSTALLED;
    }

    PhpLanguageLevel languageLevel = manager.getLanguageLevel();
    // equals is called on the runtime level, which is non-null here, so a null configured level
    // falls through to "Different" instead of failing.
    if (runtimeLanguageLevel.equals(languageLevel)) {
      return BOTH + languageLevel.getPresentableName();
    }

    return DIFFERENT;
  }

  @Nullable
  private static PhpLanguageLevel getRuntimeVersion(@Nullable Project project, @NotNull PhpProjectConfigurationFacade manager) {
    PhpInterpreter interpreter = manager.getInterpreter();
    if (interpreter != null) {
      // The cache is looked up by interpreter name; a null result means no info is stored under
      // that name and leads to the null return below.
      PhpInfo phpInfo = PhpInterpretersPhpInfoCacheImpl.getInstance(project).getPhpInfo(interpreter.getName());
      if (phpInfo != null) {
        return PhpLanguageLevel.parse(phpInfo.getShortVersion());
      }
    }

    return null;
  }
}
