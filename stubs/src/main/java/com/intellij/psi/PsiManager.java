// Stand-in for the host's PsiManager: files read from disk get no tree in the stand-in (files made from text do).
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PsiManager {
  private final Project myProject;

  public PsiManager(Project project) {
    myProject = project;
  }

  public static @NotNull PsiManager getInstance(@NotNull Project project) {
    return new PsiManager(project);
  }

  public Project getProject() {
    return myProject;
  }

  public @Nullable PsiFile findFile(@NotNull VirtualFile file) {
    return null;
  }
}
