// Stand-in for the host's PsiManager: no language parses files in the stand-in, so no file has a tree.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PsiManager {
  public static @NotNull PsiManager getInstance(@NotNull Project project) {
    return new PsiManager();
  }

  public @Nullable PsiFile findFile(@NotNull VirtualFile file) {
    return null;
  }
}
