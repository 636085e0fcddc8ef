package com.jetbrains.php.wordpress.init;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.jetbrains.php.config.library.PhpIncludePathManager;
import com.jetbrains.php.wordpress.settings.WPDataService;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the WordPress installation among the project's include paths while the WordPress support is on. The path this
 * manager added is remembered on the project, so a path the user had added stays.
 */
public final class WPContentConfigurationManager {
  private static final WPContentConfigurationManager ourInstance = new WPContentConfigurationManager();
  private static final Key<String> ADDED_PATH = Key.create("wordpress.include.path");

  public static WPContentConfigurationManager getInstance() {
    return ourInstance;
  }

  public void refreshIncludePaths(WPDataService.State newState, Project project) {
    PhpIncludePathManager manager = PhpIncludePathManager.getInstance(project);
    List<String> paths = new ArrayList<>(manager.getIncludePath());
    // The path this manager added last time is dropped first, so an old or switched-off path does
    // not linger.
    paths.remove(project.getUserData(ADDED_PATH));
    // A path already among the include paths stays the user's and is not remembered, so switching
    // off never removes it.
    String path = newState.isEnabled() && !newState.getWordPressPath().isEmpty() && !paths.contains(newState.getWordPressPath())
                  ? newState.getWordPressPath() : null;
    if (path != null) paths.add(path);
    // Null is stored when nothing was added, so the next refresh removes none of the user's paths.
    project.putUserData(ADDED_PATH, path);
    manager.setIncludePath(paths);
  }
}
