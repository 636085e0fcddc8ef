// Stand-in for the host's PhpIncludePathManager: a project's include and exclude paths.
package com.jetbrains.php.config.library;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Paths are kept in memory only, where the host's project service saves them with the project.
 */
public class PhpIncludePathManager {
  private static final Map<Project, PhpIncludePathManager> ourInstances = new WeakHashMap<>();
  private List<String> myIncludePath = new ArrayList<>();
  private List<String> myExcludePath = new ArrayList<>();

  public static synchronized @NotNull PhpIncludePathManager getInstance(@NotNull Project project) {
    return ourInstances.computeIfAbsent(project, p -> new PhpIncludePathManager());
  }

  public @NotNull List<String> getIncludePath() {
    return myIncludePath;
  }

  public void setIncludePath(@NotNull List<String> includePath) {
    myIncludePath = new ArrayList<>(includePath);
  }

  public @NotNull List<String> getExcludePath() {
    return myExcludePath;
  }

  public void setExcludePath(@NotNull List<String> excludePath) {
    myExcludePath = new ArrayList<>(excludePath);
  }
}
