/*
 * Wraps a parsed DQL where clause and exposes its conditional expression, which may be missing, as
 * a nullable child lookup. accept sends DQL visitors to visitWhereClause and lets every other
 * visitor use the inherited element handling.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlConditionalExpression;
import com.jetbrains.php.dql.psi.DqlVisitor;
import com.jetbrains.php.dql.psi.DqlWhereClause;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlWhereClauseImpl extends ASTWrapperPsiElement implements DqlWhereClause {
  public DqlWhereClauseImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitWhereClause(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // Non-DQL visitors still reach this node through the base accept.
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @Nullable
  public DqlConditionalExpression getConditionalExpression() {
    // Null when the clause has no conditional expression child, so callers must check the result.
    return findChildByClass(DqlConditionalExpression.class);
  }

}
