// Stand-in for the host's PsiFileFactory: no parsers are loaded, so no file is made.
package com.intellij.psi;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PsiFileFactory {
  public static @NotNull PsiFileFactory getInstance(@NotNull Project project) {
    return new PsiFileFactory();
  }

  public @Nullable PsiFile createFileFromText(@NotNull String name, @NotNull FileType fileType, @NotNull CharSequence text) {
    return null;
  }
}
