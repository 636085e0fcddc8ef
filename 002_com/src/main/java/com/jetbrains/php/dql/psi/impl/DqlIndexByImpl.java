/*
 * Wraps a parsed index-by node as a PSI element. It sends Dql visitors to their own callback and
 * exposes the single required state-field path child.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlIndexBy;
import com.jetbrains.php.dql.psi.DqlStateFieldPathExpression;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;

public class DqlIndexByImpl extends ASTWrapperPsiElement implements DqlIndexBy {

  public DqlIndexByImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitIndexBy(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // Dql visitors get visitIndexBy; any other visitor falls back to the base element handling.
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @NotNull
  public DqlStateFieldPathExpression getStateFieldPathExpression() {
    // Fails rather than returning null when no such child exists.
    return findNotNullChildByClass(DqlStateFieldPathExpression.class);
  }

}
