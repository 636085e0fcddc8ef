package com.jetbrains.php.joomla.init;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.jetbrains.php.config.library.PhpIncludePathManager;
import com.jetbrains.php.joomla.settings.JoomlaDataService;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the Joomla! installation among the project's include paths while the Joomla! support is on. The path this
 * manager added is remembered on the project, so a path the user had added stays.
 */
public final class JoomlaContentConfigurationManager {
  private static final JoomlaContentConfigurationManager ourInstance = new JoomlaContentConfigurationManager();
  private static final Key<String> ADDED_PATH = Key.create("joomla.include.path");

  public static JoomlaContentConfigurationManager getInstance() {
    return ourInstance;
  }

  public void refreshIncludePaths(JoomlaDataService.State newState, Project project) {
    PhpIncludePathManager manager = PhpIncludePathManager.getInstance(project);
    List<String> paths = new ArrayList<>(manager.getIncludePath());
    // The path added last time is dropped first, so turning the support off or changing the path
    // leaves no stale entry.
    paths.remove(project.getUserData(ADDED_PATH));
    // A path already present is the user's own. It is neither added nor remembered, so it stays
    // when the support goes off.
    String path = newState.isEnabled() && !newState.getJoomlaPath().isEmpty() && !paths.contains(newState.getJoomlaPath())
                  ? newState.getJoomlaPath() : null;
    if (path != null) paths.add(path);
    // Null clears the record when nothing was added.
    project.putUserData(ADDED_PATH, path);
    manager.setIncludePath(paths);
  }
}
