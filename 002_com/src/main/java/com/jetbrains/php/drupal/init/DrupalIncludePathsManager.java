package com.jetbrains.php.drupal.init;

import com.intellij.openapi.project.Project;
import com.jetbrains.php.config.library.PhpIncludePathManager;
import com.jetbrains.php.drupal.settings.DrupalDataService;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Keeps the Drupal installation among the project's include paths while the Drupal support is on.
 */
public final class DrupalIncludePathsManager {
  private static final DrupalIncludePathsManager ourInstance = new DrupalIncludePathsManager();

  public static DrupalIncludePathsManager getInstance() {
    return ourInstance;
  }

  /** The old state's installation leaves the include paths, the new one's joins them (once) while the support is on. */
  public void refreshIncludePaths(DrupalDataService.State newState, DrupalDataService.State oldState, Project project) {
    PhpIncludePathManager manager = PhpIncludePathManager.getInstance(project);
    // The manager's list is copied, edited, and handed back as a whole.
    List<String> paths = new ArrayList<>(manager.getIncludePath());
    String oldPath = getIncludePath(oldState), newPath = getIncludePath(newState);
    // When the new state keeps the same path, the entry is not removed, so it keeps its place in
    // the list.
    if (oldPath != null && !oldPath.equals(newPath)) paths.remove(oldPath);
    // The contains check keeps the path from being listed twice. Switching the support off gives a
    // null new path, so the old path is only removed.
    if (newPath != null && !paths.contains(newPath)) paths.add(newPath);
    manager.setIncludePath(paths);
  }

  private static String getIncludePath(@NotNull DrupalDataService.State state) {
    // Null when the support is off or no path is set; either way, nothing is added or removed for
    // that state.
    return state.isEnabled() && !state.getDrupalPath().isEmpty() ? state.getDrupalPath() : null;
  }
}
