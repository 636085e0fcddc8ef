package com.jetbrains.php.drupal.generation;

import com.jetbrains.php.drupal.settings.DrupalDataService;

import org.jetbrains.annotations.NotNull;

/**
 * What the module wizard collected: the Drupal settings the new project starts with.
 */
public final class DrupalProjectGeneratorSettings {
  /**
   * The state is kept as given; State has only final fields, so these settings never change after
   * the wizard builds them.
   */
  private final DrupalDataService.State myDrupalState;

  public DrupalProjectGeneratorSettings(@NotNull DrupalDataService.State drupalState) {
    myDrupalState = drupalState;
  }

  public @NotNull DrupalDataService.State getDrupalState() {
    return myDrupalState;
  }
}
