// Stand-in for the host's PsiFile: the parsed tree of a file.
package com.intellij.psi;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PsiFile extends PsiElement {
  PsiFile[] EMPTY_ARRAY = new PsiFile[0];

  @NotNull FileType getFileType();

  @NotNull FileViewProvider getViewProvider();

  @NotNull String getName();

  @Nullable VirtualFile getVirtualFile();
}
