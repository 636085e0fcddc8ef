// Stand-in for the host's PsiFile: the parsed tree of a file.
package com.intellij.psi;

import org.jetbrains.annotations.NotNull;

import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.Nullable;

public interface PsiFile extends PsiFileSystemItem {
  PsiFile[] EMPTY_ARRAY = new PsiFile[0];

  @Override
  @NotNull String getName();

  @Override
  @Nullable VirtualFile getVirtualFile();

  @Override
  default PsiElement getContext() {
    return null;
  }

  default FileViewProvider getViewProvider() {
    return null;
  }

  /** The file this one was copied from; a file that is no copy is its own original. */
  default PsiFile getOriginalFile() {
    return this;
  }
}
