// Stand-in for the host's JoomlaContentConfigurationManager: the project has no include paths to refresh.
package com.jetbrains.php.joomla.init;

import com.intellij.openapi.project.Project;
import com.jetbrains.php.joomla.settings.JoomlaDataService;

public final class JoomlaContentConfigurationManager {
  private static final JoomlaContentConfigurationManager ourInstance = new JoomlaContentConfigurationManager();

  public static JoomlaContentConfigurationManager getInstance() {
    return ourInstance;
  }

  public void refreshIncludePaths(JoomlaDataService.State newState, Project project) {
  }
}
