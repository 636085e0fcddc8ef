// Stand-in for the host's GlobalSearchScope.
package com.intellij.psi.search;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;

public class GlobalSearchScope extends SearchScope {
  protected GlobalSearchScope(Project project) {
  }

  public static @NotNull GlobalSearchScope projectScope(@NotNull Project project) {
    return new GlobalSearchScope(project);
  }
}
