/*
 * Checks that the Drupal settings page reads its state from the data service. Changing the service
 * state marks the page modified until reset copies the state in. The service listener fires once,
 * with the new and the old state.
 */
package com.jetbrains.php.drupal.settings;

import com.intellij.openapi.project.impl.ProjectImpl;
import com.jetbrains.php.drupal.DrupalVersion;
import com.jetbrains.php.frameworks.PhpFrameworkConfigurable;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class DrupalConfigurableTest {
  @Test
  void appliedSettingsReachTheDataServiceAndItsListeners() {
    ProjectImpl project = new ProjectImpl("test", null);
    project.registerService(DrupalDataService.class.getName(), DrupalDataService.class.getName());
    DrupalDataService service = DrupalDataService.getInstance(project);
    List<Boolean> changes = new ArrayList<>();
    // The listener records whether a change turned Drupal on, so one enabling change gives [true].
    service.addListener((newState, oldState) -> changes.add(newState.isEnabled() && !oldState.isEnabled()));

    PhpFrameworkConfigurable configurable = new DrupalConfigurableProvider().createConfigurable(project);
    assertEquals("Drupal", configurable.getDisplayName());
    assertFalse(configurable.isModified());
    // isBeingUsed stays false while Drupal is off in the form, and becomes true after reset loads
    // the enabled state.
    assertFalse(configurable.isBeingUsed());

    service.setState(new DrupalDataService.State(true, "/srv/drupal", DrupalVersion.EIGHT));
    assertTrue(configurable.isModified());
    configurable.reset();
    assertFalse(configurable.isModified());
    assertTrue(configurable.isBeingUsed());
    assertEquals(List.of(true), changes);
  }
}
