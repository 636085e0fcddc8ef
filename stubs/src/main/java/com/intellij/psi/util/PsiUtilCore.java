// Stand-in for the host's PsiUtilCore.
package com.intellij.psi.util;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.Nullable;

public final class PsiUtilCore {
  public static @Nullable IElementType getElementType(@Nullable ASTNode node) {
    return node == null ? null : node.getElementType();
  }

  public static @Nullable IElementType getElementType(@Nullable PsiElement element) {
    return element == null ? null : getElementType(element.getNode());
  }

  /** The stand-in holds no PSI for files. */
  public static @Nullable com.intellij.psi.PsiFileSystemItem findFileSystemItem(@Nullable com.intellij.openapi.project.Project project, @Nullable com.intellij.openapi.vfs.VirtualFile file) {
    return null;
  }

  /**
   * Unlike the host's method, this neither checks validity nor falls back to a copy's original
   * file.
   */
  public static @Nullable com.intellij.openapi.vfs.VirtualFile getVirtualFile(@Nullable PsiElement element) {
    if (element instanceof com.intellij.psi.PsiFileSystemItem item) return item.getVirtualFile();
    com.intellij.psi.PsiFile file = element == null ? null : element.getContainingFile();
    return file == null ? null : file.getVirtualFile();
  }
}
