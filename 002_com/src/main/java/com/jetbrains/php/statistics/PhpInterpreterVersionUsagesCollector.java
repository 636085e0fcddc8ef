/*
 * Reports the project interpreter's short PHP version, given as its language level's presentable
 * name, in the "php-interpreter-version-short" group. getProjectUsages walks through the facade,
 * the interpreter, the cached phpinfo and the parsed level in turn. A missing interpreter is
 * reported as "not installed", while a gap at any later step yields an empty set. The
 * language-level comparison collector extends this class and overrides both methods.
 */
package com.jetbrains.php.statistics;

import com.intellij.internal.statistic.AbstractProjectsUsagesCollector;
import com.intellij.internal.statistic.beans.GroupDescriptor;
import com.intellij.internal.statistic.beans.UsageDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.php.config.PhpLanguageLevel;
import com.jetbrains.php.config.PhpProjectConfigurationFacade;
import com.jetbrains.php.config.interpreters.PhpInterpreter;
import com.jetbrains.php.config.interpreters.PhpInterpretersPhpInfoCache;
import com.jetbrains.php.config.interpreters.PhpInterpretersPhpInfoCacheImpl;
import com.jetbrains.php.config.phpInfo.PhpInfo;

import java.util.Collections;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class PhpInterpreterVersionUsagesCollector extends AbstractProjectsUsagesCollector {
  private static final String GROUP_ID = "php-interpreter-version-short";
  private static final String NOT_INSTALLED = "not installed";

  @NotNull
  @Override
  public GroupDescriptor getGroupId() {
    // A new descriptor is built from the string id on every call instead of being kept in a
    // constant.
    return GroupDescriptor.create(GROUP_ID);
  }

  @NotNull
  @Override
  public Set<UsageDescriptor> getProjectUsages(@NotNull Project project) {
        PhpProjectConfigurationFacade manager = !project.isDefault() ? PhpProjectConfigurationFacade.getInstance(project) : null;
        if (manager != null) {
						PhpInterpreter interpreter = manager.getInterpreter();
						// Only this case produces the NOT_INSTALLED key; an interpreter that has
						// no cached info is not counted at all.
						if (interpreter == null) {
								return ContainerUtil.set(new UsageDescriptor(NOT_INSTALLED, 1)
								);
						}
						PhpInterpretersPhpInfoCache cache = PhpInterpretersPhpInfoCacheImpl.getInstance(project);
						if (cache != null) {
								PhpInfo phpInfo = cache.getPhpInfo(interpreter.getName());

								if (phpInfo != null) {
										String version = phpInfo.getShortVersion();
										// The short version string is mapped to a language level,
										// and a version that parse returns null for produces no
										// usage.
										PhpLanguageLevel languageLevel = PhpLanguageLevel.parse(version);
										if (languageLevel != null) {
												return ContainerUtil.set(new UsageDescriptor(languageLevel.getPresentableName(), 1)
												);
										}
								}

						}
				}
    return Collections.emptySet();
  }
}
