// Stand-in for the host's WPModuleDetectionManager: no WordPress installation is detected without indexes.
package com.jetbrains.php.wordpress.init;

import com.intellij.openapi.project.Project;

public final class WPModuleDetectionManager {
  public static void offerIntegrationSetup(Project project) {
  }
}
