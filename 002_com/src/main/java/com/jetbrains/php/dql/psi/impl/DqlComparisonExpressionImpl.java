/*
 * PSI node for a DQL comparison: it wraps one parsed syntax node and exposes its arithmetic
 * operands, its operator and an optional quantified expression as typed direct children. Visitors
 * reach it through accept.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.dql.psi.DqlArithmeticExpression;
import com.jetbrains.php.dql.psi.DqlComparisonExpression;
import com.jetbrains.php.dql.psi.DqlComparisonOperator;
import com.jetbrains.php.dql.psi.DqlQuantifiedExpression;
import com.jetbrains.php.dql.psi.DqlVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlComparisonExpressionImpl extends ASTWrapperPsiElement implements DqlComparisonExpression {

  public DqlComparisonExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitComparisonExpression(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // A DQL visitor gets its comparison callback; any other PsiElementVisitor falls back to the
    // inherited accept, so generic tree walks still work.
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @NotNull
  public List<DqlArithmeticExpression> getArithmeticExpressionList() {
    // Returns only immediate arithmetic children, in source order, and an empty list rather than
    // null when there are none.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, DqlArithmeticExpression.class);
  }

  @Override
  @NotNull
  public DqlComparisonOperator getComparisonOperator() {
    return findNotNullChildByClass(DqlComparisonOperator.class);
  }

  @Override
  @Nullable
  public DqlQuantifiedExpression getQuantifiedExpression() {
    // Returns the first quantified-expression child, or null when the comparison has none.
    return findChildByClass(DqlQuantifiedExpression.class);
  }

}
