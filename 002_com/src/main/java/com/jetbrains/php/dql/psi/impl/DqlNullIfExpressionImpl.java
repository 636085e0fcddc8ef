/*
 * Wraps a parsed DQL NULLIF expression node as a PSI element and exposes its scalar-expression
 * operands as a list. DqlVisitors reach it through visitNullIfExpression.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.dql.psi.DqlNullIfExpression;
import com.jetbrains.php.dql.psi.DqlScalarExpression;
import com.jetbrains.php.dql.psi.DqlVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DqlNullIfExpressionImpl extends ASTWrapperPsiElement implements DqlNullIfExpression {
  public DqlNullIfExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitNullIfExpression(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // A DqlVisitor is sent to the typed overload; other visitors fall through to the superclass.
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @NotNull
  public List<DqlScalarExpression> getScalarExpressionList() {
    // Direct children in source order: with two scalar-expression children, index 0 is the first
    // operand and index 1 the second. With none, the list is empty rather than null.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, DqlScalarExpression.class);
  }

}
