// Stand-in for the host's PhpDebugSkippedPathsConfiguration: the files a project's debugger steps over.
package com.jetbrains.php.debug;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class PhpDebugSkippedPathsConfiguration {
  private static final Map<Project, PhpDebugSkippedPathsConfiguration> ourInstances = new WeakHashMap<>();
  private final State myState = new State();

  public static synchronized @NotNull PhpDebugSkippedPathsConfiguration getInstance(@NotNull Project project) {
    return ourInstances.computeIfAbsent(project, p -> new PhpDebugSkippedPathsConfiguration());
  }

  public @NotNull State getState() {
    return myState;
  }

  public static class State {
    private final List<String> mySkippedFiles = new ArrayList<>();

    public @NotNull List<String> getSkippedFiles() {
      return mySkippedFiles;
    }
  }
}
