/*
 * Wraps a parse-tree node for a having clause and gives callers and visitors access to its
 * condition.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlConditionalExpression;
import com.jetbrains.php.dql.psi.DqlHavingClause;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlHavingClauseImpl extends ASTWrapperPsiElement implements DqlHavingClause {

  public DqlHavingClauseImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitHavingClause(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // A DqlVisitor is sent to visitHavingClause, and any other visitor falls back to the base
    // element handling.
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @Nullable
  public DqlConditionalExpression getConditionalExpression() {
    // Returns the first direct child of that class, or null if there is none, so callers must
    // handle a clause that has no condition.
    return findChildByClass(DqlConditionalExpression.class);
  }

}
