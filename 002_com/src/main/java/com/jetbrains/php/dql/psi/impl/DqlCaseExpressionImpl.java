/*
 * Wraps the syntax-tree node for a case expression, which holds one of four forms: coalesce,
 * general case, NULLIF or simple case. accept sends DQL visitors to visitCaseExpression and other
 * visitors to the base element, and one nullable getter per form reports which is present.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlCaseExpression;
import com.jetbrains.php.dql.psi.DqlCoalesceExpression;
import com.jetbrains.php.dql.psi.DqlGeneralCaseExpression;
import com.jetbrains.php.dql.psi.DqlNullIfExpression;
import com.jetbrains.php.dql.psi.DqlSimpleCaseExpression;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlCaseExpressionImpl extends ASTWrapperPsiElement implements DqlCaseExpression {
  public DqlCaseExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitCaseExpression(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Nullable
  public DqlCoalesceExpression getCoalesceExpression() {
    // Each getter looks only at direct children and returns the first match or null, so handling
    // code checks the four getters to pick the branch it needs.
    return findChildByClass(DqlCoalesceExpression.class);
  }

  @Nullable
  public DqlGeneralCaseExpression getGeneralCaseExpression() {
    return findChildByClass(DqlGeneralCaseExpression.class);
  }

  @Nullable
  public DqlNullIfExpression getNullIfExpression() {
    return findChildByClass(DqlNullIfExpression.class);
  }

  @Nullable
  public DqlSimpleCaseExpression getSimpleCaseExpression() {
    return findChildByClass(DqlSimpleCaseExpression.class);
  }

}
