// Stand-in for the host's ComposerDetectionManager: no composer state is kept here to refresh.
package com.jetbrains.php.composer;

import com.intellij.openapi.project.Project;

public final class ComposerDetectionManager {
  public static void refreshProjectState(Project project) {
  }
}
