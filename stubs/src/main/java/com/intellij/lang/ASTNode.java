// Stand-in for the host's ASTNode.
package com.intellij.lang;

import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.UserDataHolder;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ASTNode extends UserDataHolder {
  ASTNode[] EMPTY_ARRAY = new ASTNode[0];

  @NotNull IElementType getElementType();

  @NotNull String getText();

  @NotNull TextRange getTextRange();

  int getStartOffset();

  int getTextLength();

  ASTNode getTreeParent();

  ASTNode getFirstChildNode();

  ASTNode getLastChildNode();

  ASTNode getTreeNext();

  ASTNode getTreePrev();

  ASTNode @NotNull [] getChildren(@Nullable TokenSet filter);

  @Nullable ASTNode findChildByType(@NotNull IElementType type);

  @Nullable ASTNode findChildByType(@NotNull TokenSet typesSet);

  @Nullable ASTNode findChildByType(@NotNull TokenSet typesSet, @Nullable ASTNode anchor);

  PsiElement getPsi();

  <T extends PsiElement> T getPsi(@NotNull Class<T> clazz);
}
