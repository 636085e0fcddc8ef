// Stand-in for the host's DrupalIncludePathsManager: the project has no include paths to refresh.
package com.jetbrains.php.drupal.init;

import com.intellij.openapi.project.Project;
import com.jetbrains.php.drupal.settings.DrupalDataService;

public final class DrupalIncludePathsManager {
  private static final DrupalIncludePathsManager ourInstance = new DrupalIncludePathsManager();

  public static DrupalIncludePathsManager getInstance() {
    return ourInstance;
  }

  public void refreshIncludePaths(DrupalDataService.State newState, DrupalDataService.State oldState, Project project) {
  }
}
