// Stand-in for the host's PsiFile.
package com.intellij.psi;

import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;

public interface PsiFile extends PsiElement {
  PsiFile[] EMPTY_ARRAY = new PsiFile[0];

  @NotNull String getName();

  VirtualFile getVirtualFile();

  @Override
  default PsiElement getContext() {
    return null;
  }

  @NotNull FileViewProvider getViewProvider();
}
