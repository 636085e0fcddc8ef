// Stand-in for the host's GlobalSearchScope: the files under one folder, with its subdirectories.
package com.intellij.psi.search;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectUtil;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GlobalSearchScope extends SearchScope {
  final @Nullable VirtualFile directory;

  GlobalSearchScope(@Nullable VirtualFile directory) {
    this.directory = directory;
  }

  public static @NotNull GlobalSearchScope projectScope(@NotNull Project project) {
    return new GlobalSearchScope(ProjectUtil.guessProjectDir(project));
  }
}
