/*
 * PSI wrapper for an aggregate expression node that hands DQL visitors to visitAggregateExpression
 * and exposes its arithmetic operand.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlAggregateExpression;
import com.jetbrains.php.dql.psi.DqlSimpleArithmeticExpression;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;

public class DqlAggregateExpressionImpl extends ASTWrapperPsiElement implements DqlAggregateExpression {
  public DqlAggregateExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitAggregateExpression(this);
  }

  public void accept(@NotNull PsiElementVisitor visitor) {
    // Non-DQL visitors are passed to the superclass, so generic tree walkers still work on this
    // node.
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @NotNull
  public DqlSimpleArithmeticExpression getSimpleArithmeticExpression() {
    // The operand is required, so the not-null lookup is used instead of one that may return null.
    return findNotNullChildByClass(DqlSimpleArithmeticExpression.class);
  }

}
