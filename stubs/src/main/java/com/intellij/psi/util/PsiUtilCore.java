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
}
