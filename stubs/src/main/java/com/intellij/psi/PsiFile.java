// Stand-in for the host's PsiFile.
package com.intellij.psi;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;

public interface PsiFile extends PsiElement {
  @NotNull String getName();

  VirtualFile getVirtualFile();

  @NotNull FileType getFileType();
}
