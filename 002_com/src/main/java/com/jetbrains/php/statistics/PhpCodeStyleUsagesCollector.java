/*
 * Reports which code style a project uses as one usage, counted once, in the "php-code-style"
 * group. getProjectUsages checks the registered predefined styles in extension order and reports
 * the first one that the integration helper says is set. If none is set, it compares the project's
 * settings with the global defaults to tell an untouched style from an edited one.
 */
package com.jetbrains.php.statistics;

import com.intellij.internal.statistic.AbstractProjectsUsagesCollector;
import com.intellij.internal.statistic.CollectUsagesException;
import com.intellij.internal.statistic.beans.GroupDescriptor;
import com.intellij.internal.statistic.beans.UsageDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CodeStyleSettingsManager;
import com.intellij.psi.codeStyle.PredefinedCodeStyle;
import com.jetbrains.php.frameworks.IntegrationUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.Optional;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class PhpCodeStyleUsagesCollector extends AbstractProjectsUsagesCollector {
  private static final GroupDescriptor GROUP_ID = GroupDescriptor.create("php-code-style");

  @NotNull
  @Override
  public Set<UsageDescriptor> getProjectUsages(@NotNull Project project) throws CollectUsagesException {
    // Only the first matching style is reported, so if several predefined styles match, their
    // registration order decides the name.
    Optional<PredefinedCodeStyle> predefinedCodeStyle = Arrays.stream(PredefinedCodeStyle.EP_NAME.getExtensions())
      .filter(style -> IntegrationUtil.isFormattingStyleSet(project, style))
      .findFirst();
    if (predefinedCodeStyle.isPresent()) {
      return Collections.singleton(new UsageDescriptor(predefinedCodeStyle.get().getName(), 1));
    }
    else if (CodeStyleSettings.getDefaults().equals(CodeStyleSettingsManager.getSettings(project))) {
      return Collections.singleton(new UsageDescriptor("Default PHP Code Style", 1));
    }
    else {
      return Collections.singleton(new UsageDescriptor("Edited PHP Code Style", 1));
    }
  }

  @NotNull
  @Override
  public GroupDescriptor getGroupId() {
    return GROUP_ID;
  }
}
