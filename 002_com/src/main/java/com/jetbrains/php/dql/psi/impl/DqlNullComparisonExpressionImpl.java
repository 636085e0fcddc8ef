/*
 * Wraps a parsed DQL null-comparison node as a PSI element. Eight nullable getters each look up a
 * direct child of one operand kind: aggregate, coalesce, function, identification variable, input
 * parameter, NULLIF, result variable or single-valued path. Callers test them in turn to find
 * which operand is present. The getters share no state and keep no cache; each call searches the
 * children of the wrapped node again.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlAggregateExpression;
import com.jetbrains.php.dql.psi.DqlCoalesceExpression;
import com.jetbrains.php.dql.psi.DqlFunctionDeclaration;
import com.jetbrains.php.dql.psi.DqlIdentificationVariable;
import com.jetbrains.php.dql.psi.DqlInputParameter;
import com.jetbrains.php.dql.psi.DqlNullComparisonExpression;
import com.jetbrains.php.dql.psi.DqlNullIfExpression;
import com.jetbrains.php.dql.psi.DqlResultVariable;
import com.jetbrains.php.dql.psi.DqlSingleValuedPathExpression;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlNullComparisonExpressionImpl extends ASTWrapperPsiElement implements DqlNullComparisonExpression {
  public DqlNullComparisonExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitNullComparisonExpression(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // Routes a DqlVisitor to visitNullComparisonExpression; any other visitor goes to the
    // superclass.
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @Nullable
  public DqlAggregateExpression getAggregateExpression() {
    // Like every getter here, this returns the first direct child of the requested class, or null
    // if there is none; deeper descendants are not searched.
    return findChildByClass(DqlAggregateExpression.class);
  }

  @Override
  @Nullable
  public DqlCoalesceExpression getCoalesceExpression() {
    return findChildByClass(DqlCoalesceExpression.class);
  }

  @Override
  @Nullable
  public DqlFunctionDeclaration getFunctionDeclaration() {
    return findChildByClass(DqlFunctionDeclaration.class);
  }

  @Override
  @Nullable
  public DqlIdentificationVariable getIdentificationVariable() {
    // A null result only means there is no identification-variable child directly under this node;
    // the operand may still be one of the other seven kinds.
    return findChildByClass(DqlIdentificationVariable.class);
  }

  @Override
  @Nullable
  public DqlInputParameter getInputParameter() {
    return findChildByClass(DqlInputParameter.class);
  }

  @Override
  @Nullable
  public DqlNullIfExpression getNullIfExpression() {
    return findChildByClass(DqlNullIfExpression.class);
  }

  @Override
  @Nullable
  public DqlResultVariable getResultVariable() {
    return findChildByClass(DqlResultVariable.class);
  }

  @Override
  @Nullable
  public DqlSingleValuedPathExpression getSingleValuedPathExpression() {
    // If no direct child matches any of the eight classes, all eight getters return null, so
    // callers need a fallback for that case.
    return findChildByClass(DqlSingleValuedPathExpression.class);
  }

}
