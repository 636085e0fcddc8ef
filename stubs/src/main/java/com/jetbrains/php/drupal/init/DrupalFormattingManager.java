// Stand-in for the host's DrupalFormattingManager: no formatting offer is shown.
package com.jetbrains.php.drupal.init;

import com.intellij.openapi.project.Project;
import com.jetbrains.php.drupal.settings.DrupalDataService;

public final class DrupalFormattingManager {
  public static void offerDrupalFormatting(DrupalDataService.State newState, DrupalDataService.State oldState, Project project) {
  }
}
