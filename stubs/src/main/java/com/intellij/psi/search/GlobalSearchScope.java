// Stand-in for the host's GlobalSearchScope: the files under one folder.
package com.intellij.psi.search;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectUtil;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GlobalSearchScope extends SearchScope {
  final @Nullable VirtualFile directory;
  final boolean withSubdirectories;

  GlobalSearchScope(@Nullable VirtualFile directory, boolean withSubdirectories) {
    this.directory = directory;
    this.withSubdirectories = withSubdirectories;
  }

  public static @NotNull GlobalSearchScope projectScope(@NotNull Project project) {
    return new GlobalSearchScope(ProjectUtil.guessProjectDir(project), true);
  }
}
