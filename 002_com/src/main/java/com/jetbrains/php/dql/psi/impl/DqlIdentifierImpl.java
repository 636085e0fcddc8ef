/*
 * Wraps a node that holds a single identifier token and gives access to that token.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.DqlTypes;
import com.jetbrains.php.dql.psi.DqlIdentifier;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;

public class DqlIdentifierImpl extends ASTWrapperPsiElement implements DqlIdentifier {

  public DqlIdentifierImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitIdentifier(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // A DqlVisitor gets visitIdentifier, and any other visitor gets the base class handling.
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @NotNull
  public PsiElement getId() {
    // Looks the child up by token type DQL_ID rather than by PSI class, since the token is a leaf,
    // and fails if it is missing.
    return findNotNullChildByType(DqlTypes.DQL_ID);
  }

}
