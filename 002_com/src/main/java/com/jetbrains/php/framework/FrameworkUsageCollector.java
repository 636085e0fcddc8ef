/*
 * Reports per-project usage statistics for the framework command-line tool: which frameworks
 * appear in the project's command history and where the console is shown. The Zend and Symfony
 * names map to fixed short keys. Names of other registered providers are reported as they are.
 * Every unregistered name is folded into a single "custom" entry whose count is the number of such
 * names.
 */
package com.jetbrains.php.framework;

import com.intellij.internal.statistic.AbstractProjectsUsagesCollector;
import com.intellij.internal.statistic.beans.GroupDescriptor;
import com.intellij.internal.statistic.beans.UsageDescriptor;
import com.intellij.openapi.project.Project;
import com.jetbrains.php.framework.symfony.SymfonyDescriptionProvider;
import com.jetbrains.php.framework.zendtool.ZendDescriptionProvider;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class FrameworkUsageCollector extends AbstractProjectsUsagesCollector {

  @NonNls private static final String GROUP_ID = "Command line tool";
  @NonNls private static final String ZEND_FRAMEWORK_DESCRIPTOR_KEY = "zend";
  @NonNls private static final String SYMFONY_FRAMEWORK_DESCRIPTOR_KEY = "symfony";
  @NonNls private static final String CUSTOM_FRAMEWORK_DESCRIPTOR_KEY = "custom";
  @NonNls private static final String POPUP_CONSOLE_DESCRIPTOR_KEY = "console in popup";
  @NonNls private static final String TOOLWINDOW_CONSOLE_DESCRIPTOR_KEY = "console in toolwindow";

  @NotNull
  @Override
  public GroupDescriptor getGroupId() {
    return GroupDescriptor.create(GROUP_ID, -100.0);
  }

  @NotNull
  @Override
  public Set<UsageDescriptor> getProjectUsages(@NotNull Project project) {
    // Default and disposed projects report nothing and never reach the history service.
    if (project.isDefault() || project.isDisposed()) return Collections.emptySet();

    Set<String> registeredNames = new HashSet<>();
    // Registered provider names separate known frameworks from user-defined ones in the loop
    // below.
    for (FrameworkDescriptionProvider descriptionProvider : FrameworkDescriptionProvider.EP.getExtensions()) {
      registeredNames.add(descriptionProvider.getFrameworkName());
    }

    final Set<UsageDescriptor> descriptors = new HashSet<>();
    int customCount = 0;
    for (String frameworkName : FrameworkCommandHistoryList.getInstance(project).getUsedFrameworkNames()) {
      if (ZendDescriptionProvider.FRAMEWORK_NAME.equals(frameworkName)) {
        descriptors.add(new UsageDescriptor(ZEND_FRAMEWORK_DESCRIPTOR_KEY, 1));
      }
      else if (SymfonyDescriptionProvider.FRAMEWORK_NAME.equals(frameworkName)) {
        descriptors.add(new UsageDescriptor(SYMFONY_FRAMEWORK_DESCRIPTOR_KEY, 1));
      }
      else if (registeredNames.contains(frameworkName)) {
        descriptors.add(new UsageDescriptor(frameworkName, 1));
      }
      else {
        // For example, used names of Zend, "foo" and "bar", with the last two unregistered, give
        // zend with count 1 and custom with count 2.
        ++customCount;
      }
    }

    if (customCount > 0) {
      descriptors.add(new UsageDescriptor(CUSTOM_FRAMEWORK_DESCRIPTOR_KEY, customCount));
    }

    // The console location is reported only if the history holds at least one command. It reflects
    // the global setting at collection time, not where each command ran.
    if (FrameworkCommandHistoryList.getInstance(project).getState().getCommands().size() > 0) {
      descriptors.add(new UsageDescriptor(
        FrameworkDataService.isConsoleInToolWindow() ? TOOLWINDOW_CONSOLE_DESCRIPTOR_KEY : POPUP_CONSOLE_DESCRIPTOR_KEY, 1));
    }

    return descriptors;
  }
}
