// Stand-in for the host's DrupalModuleDetectionManager: no Drupal module is detected without indexes.
package com.jetbrains.php.drupal.init;

import com.intellij.openapi.project.Project;

public final class DrupalModuleDetectionManager {
  public static void offerIntegrationSetup(Project project) {
  }
}
