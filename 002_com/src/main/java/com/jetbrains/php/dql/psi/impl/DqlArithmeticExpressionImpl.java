/*
 * PSI wrapper for an arithmetic expression node that can hold a simple arithmetic expression child
 * or a subselect child; both getters are nullable, and DQL visitors are routed to
 * visitArithmeticExpression.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlArithmeticExpression;
import com.jetbrains.php.dql.psi.DqlSimpleArithmeticExpression;
import com.jetbrains.php.dql.psi.DqlSubselect;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlArithmeticExpressionImpl extends ASTWrapperPsiElement implements DqlArithmeticExpression {
  public DqlArithmeticExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitArithmeticExpression(this);
  }

  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Nullable
  public DqlSimpleArithmeticExpression getSimpleArithmeticExpression() {
    // Returns the first direct child of this type, or null, so callers must handle the null case.
    return findChildByClass(DqlSimpleArithmeticExpression.class);
  }

  @Nullable
  public DqlSubselect getSubselect() {
    // Also nullable: a missing subselect yields null rather than an exception.
    return findChildByClass(DqlSubselect.class);
  }

}
