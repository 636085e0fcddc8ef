// Stand-in for the host's JoomlaDetectionManager: no Joomla! installation is detected without indexes.
package com.jetbrains.php.joomla.init;

import com.intellij.openapi.project.Project;

public final class JoomlaDetectionManager {
  public static void offerIntegrationSetup(Project project) {
  }
}
