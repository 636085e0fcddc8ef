/*
 * Models a when clause that pairs a conditional expression with a scalar expression, both optional
 * as children of the parsed node. Each getter searches the direct children on its own, and accept
 * routes DQL visitors to visitWhenClause while other visitors fall back to the generic element
 * visit.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlConditionalExpression;
import com.jetbrains.php.dql.psi.DqlScalarExpression;
import com.jetbrains.php.dql.psi.DqlVisitor;
import com.jetbrains.php.dql.psi.DqlWhenClause;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlWhenClauseImpl extends ASTWrapperPsiElement implements DqlWhenClause {
  public DqlWhenClauseImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitWhenClause(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // Double dispatch: only a DqlVisitor gets the when-clause callback, and any other visitor uses
    // the inherited behaviour.
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @Nullable
  public DqlConditionalExpression getConditionalExpression() {
    // Returns the first direct DqlConditionalExpression child, or null when there is none.
    return findChildByClass(DqlConditionalExpression.class);
  }

  @Override
  @Nullable
  public DqlScalarExpression getScalarExpression() {
    // Independent of the condition lookup, so one may be null while the other is present, for
    // example in incomplete input.
    return findChildByClass(DqlScalarExpression.class);
  }

}
