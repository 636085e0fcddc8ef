/*
 * Follows one project through changes to its Drupal settings. Once the component is initialized,
 * each new state of the data service updates the PHP include path. Turning Drupal on posts a
 * notification whose first action switches the project code style, and the usage collector then
 * reports that style. The include path follows a changed Drupal path and is emptied by a default
 * state.
 */
package com.jetbrains.php.drupal;

import com.intellij.internal.statistic.beans.UsageDescriptor;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationsManager;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.jetbrains.php.config.library.PhpIncludePathManager;
import com.jetbrains.php.drupal.settings.DrupalDataService;
import com.jetbrains.php.statistics.PhpCodeStyleUsagesCollector;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

class DrupalProjectComponentTest {
  @Test
  void turningDrupalOnWithAPathAddsItsIncludePathAndOffersTheDrupalStyle() throws Exception {
    ProjectImpl project = new ProjectImpl("test", null);
    project.registerService(DrupalDataService.class.getName(), DrupalDataService.class.getName());
    new DrupalProjectComponent(project).initComponent();
    DrupalDataService service = DrupalDataService.getInstance(project);
    PhpCodeStyleUsagesCollector collector = new PhpCodeStyleUsagesCollector();
    // Before any change, the collector reports the default PHP style once.
    assertEquals(Set.of(new UsageDescriptor("Default PHP Code Style", 1)), collector.getProjectUsages(project));

    service.setState(new DrupalDataService.State(true, "/srv/drupal", DrupalVersion.NINE));
    assertEquals(List.of("/srv/drupal"), PhpIncludePathManager.getInstance(project).getIncludePath());
    Notification offer = Arrays.stream(NotificationsManager.getInstance().getNotificationsOfType(Notification.class, project))
      .filter(n -> n.getContent().equals(DrupalBundle.message("drupal.offer.formatting"))).findFirst().orElseThrow();
    // Running the offer's first action expires the notification and changes the reported style to
    // Drupal.
    offer.getActions().get(0).actionPerformed(null);
    assertTrue(offer.isExpired());
    assertEquals(Set.of(new UsageDescriptor("Drupal", 1)), collector.getProjectUsages(project));

    // The old path is replaced, not kept next to the new one.
    service.setState(new DrupalDataService.State(true, "/srv/drupal10", DrupalVersion.NINE));
    assertEquals(List.of("/srv/drupal10"), PhpIncludePathManager.getInstance(project).getIncludePath());
    service.setState(new DrupalDataService.State());
    assertEquals(List.of(), PhpIncludePathManager.getInstance(project).getIncludePath());
  }
}
