// Stand-in for the host's SharedImplUtil: PSI navigation over the tree.
package com.intellij.psi.impl.source.tree;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public final class SharedImplUtil {
  public static PsiElement psi(ASTNode node) {
    return node == null ? null : node.getPsi();
  }

  public static PsiFile getContainingFile(ASTNode node) {
    ASTNode root = node;
    while (root.getTreeParent() != null) root = root.getTreeParent();
    PsiElement psi = root.getPsi();
    return psi instanceof PsiFile file ? file : null;
  }
}
