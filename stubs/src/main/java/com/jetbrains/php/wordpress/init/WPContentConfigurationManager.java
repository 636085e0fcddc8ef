// Stand-in for the host's WPContentConfigurationManager: the project has no include paths to refresh.
package com.jetbrains.php.wordpress.init;

import com.intellij.openapi.project.Project;
import com.jetbrains.php.wordpress.settings.WPDataService;

public final class WPContentConfigurationManager {
  private static final WPContentConfigurationManager ourInstance = new WPContentConfigurationManager();

  public static WPContentConfigurationManager getInstance() {
    return ourInstance;
  }

  public void refreshIncludePaths(WPDataService.State newState, Project project) {
  }
}
