// Stand-in for the host's PsiManager: no files are parsed, so none is found.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PsiManager {
  private final Project myProject;

  public PsiManager(@NotNull Project project) {
    myProject = project;
  }

  public static @NotNull PsiManager getInstance(@NotNull Project project) {
    return new PsiManager(project);
  }

  public @NotNull Project getProject() {
    return myProject;
  }

  public @Nullable PsiFile findFile(@NotNull VirtualFile file) {
    return null;
  }

  public boolean areElementsEquivalent(@Nullable PsiElement element1, @Nullable PsiElement element2) {
    if (element1 == element2) return true;
    if (element1 == null || element2 == null) return false;
    return element1.equals(element2) || element1.isEquivalentTo(element2) || element2.isEquivalentTo(element1);
  }
}
