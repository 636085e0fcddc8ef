// Stand-in for the host's WPFormattingManager: no formatting offer is shown.
package com.jetbrains.php.wordpress.init;

import com.intellij.openapi.project.Project;
import com.jetbrains.php.wordpress.settings.WPDataService;

public final class WPFormattingManager {
  public static void offerWPFormatting(WPDataService.State newState, WPDataService.State oldState, Project project) {
  }
}
