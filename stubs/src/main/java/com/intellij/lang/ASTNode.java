// Stand-in for the host's ASTNode.
package com.intellij.lang;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ASTNode {
  @NotNull IElementType getElementType();

  @NotNull String getText();

  int getStartOffset();

  int getTextLength();

  @NotNull TextRange getTextRange();

  ASTNode getTreeParent();

  ASTNode getFirstChildNode();

  ASTNode getLastChildNode();

  ASTNode getTreeNext();

  ASTNode getTreePrev();

  @Nullable ASTNode findChildByType(@NotNull IElementType type);

  PsiElement getPsi();
}
