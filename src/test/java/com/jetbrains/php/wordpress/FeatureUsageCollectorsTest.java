/*
 * Checks that the WordPress and Joomla usage collectors report nothing until their data service
 * state turns support on. After that each reports exactly one usage named after its framework.
 */
package com.jetbrains.php.wordpress;

import com.intellij.internal.statistic.beans.UsageDescriptor;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.jetbrains.php.joomla.JoomlaFeatureUsageCollector;
import com.jetbrains.php.joomla.settings.JoomlaDataService;
import com.jetbrains.php.wordpress.settings.WPDataService;
import org.junit.jupiter.api.Test;

import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;

class FeatureUsageCollectorsTest {
  @Test
  void onlyProjectsWithTheSupportOnReportOneUsage() throws Exception {
    // A project with no base path; both data services are registered so their getInstance calls
    // work.
    ProjectImpl project = new ProjectImpl("test", null);
    project.registerService(WPDataService.class.getName(), WPDataService.class.getName());
    project.registerService(JoomlaDataService.class.getName(), JoomlaDataService.class.getName());
    WPFeatureUsageCollector wp = new WPFeatureUsageCollector();
    assertEquals(Set.of(), wp.getUsages(project));
    // A state whose first argument is true switches support on, and the collector then reports one
    // WordPress usage.
    WPDataService.getInstance(project).setState(new WPDataService.State(true, "/srv/wp"));
    assertEquals(Set.of(new UsageDescriptor("WordPress", 1)), wp.getUsages(project));
    // The usage group ID is "WordPress Support".
    assertEquals("WordPress Support", wp.getGroupId().getId());

    JoomlaFeatureUsageCollector joomla = new JoomlaFeatureUsageCollector();
    assertEquals(Set.of(), joomla.getUsages(project));
    // Only the enabled flag matters here: an empty second argument still yields one Joomla usage.
    JoomlaDataService.getInstance(project).setState(new JoomlaDataService.State(true, "", "jos_"));
    assertEquals(Set.of(new UsageDescriptor("Joomla", 1)), joomla.getUsages(project));
  }
}
