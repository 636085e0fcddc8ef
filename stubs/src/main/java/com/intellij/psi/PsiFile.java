// Stand-in for the host's PsiFile.
package com.intellij.psi;

import com.intellij.openapi.fileTypes.FileType;
import org.jetbrains.annotations.NotNull;

public interface PsiFile extends PsiElement {
  PsiFile[] EMPTY_ARRAY = new PsiFile[0];

  @NotNull FileType getFileType();

  @NotNull FileViewProvider getViewProvider();

  @NotNull String getName();
}
