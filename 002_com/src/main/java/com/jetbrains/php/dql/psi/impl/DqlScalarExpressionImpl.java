/*
 * Wraps a DQL scalar-expression node and exposes its possible direct sub-expressions through one
 * nullable getter per child type. Visitors reach it through accept, which prefers the DQL-specific
 * callback. Callers test the getters in turn to learn which kind of child the node holds, since
 * nothing here records that choice separately.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlBooleanPrimary;
import com.jetbrains.php.dql.psi.DqlCaseExpression;
import com.jetbrains.php.dql.psi.DqlDateTimePrimary;
import com.jetbrains.php.dql.psi.DqlInstanceOfExpression;
import com.jetbrains.php.dql.psi.DqlScalarExpression;
import com.jetbrains.php.dql.psi.DqlSimpleArithmeticExpression;
import com.jetbrains.php.dql.psi.DqlStateFieldPathExpression;
import com.jetbrains.php.dql.psi.DqlStringPrimary;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlScalarExpressionImpl extends ASTWrapperPsiElement implements DqlScalarExpression {
  public DqlScalarExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitScalarExpression(this);
  }

  /**
   * Only a DqlVisitor gets visitScalarExpression; every other visitor takes the inherited path.
   */
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  /**
   * Each getter returns the first direct child of its type, or null when there is none. A boolean
   * primary nested deeper, for example inside the arithmetic expression child, is therefore not
   * returned here.
   */
  @Nullable
  public DqlBooleanPrimary getBooleanPrimary() {
    return findChildByClass(DqlBooleanPrimary.class);
  }

  @Nullable
  public DqlCaseExpression getCaseExpression() {
    return findChildByClass(DqlCaseExpression.class);
  }

  @Nullable
  public DqlDateTimePrimary getDateTimePrimary() {
    return findChildByClass(DqlDateTimePrimary.class);
  }

  @Nullable
  public DqlInstanceOfExpression getInstanceOfExpression() {
    return findChildByClass(DqlInstanceOfExpression.class);
  }

  @Nullable
  public DqlSimpleArithmeticExpression getSimpleArithmeticExpression() {
    return findChildByClass(DqlSimpleArithmeticExpression.class);
  }

  @Nullable
  public DqlStateFieldPathExpression getStateFieldPathExpression() {
    return findChildByClass(DqlStateFieldPathExpression.class);
  }

  @Nullable
  public DqlStringPrimary getStringPrimary() {
    return findChildByClass(DqlStringPrimary.class);
  }
}
