// Stand-in for the host's PsiFile: the parsed tree of a file.
package com.intellij.psi;

import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.Nullable;

public interface PsiFile extends PsiElement {
  @Nullable VirtualFile getVirtualFile();
}
