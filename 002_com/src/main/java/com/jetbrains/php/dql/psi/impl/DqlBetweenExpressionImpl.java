/*
 * Wraps the syntax-tree node for a BETWEEN expression and lists its arithmetic operands; accept
 * routes DQL visitors to visitBetweenExpression and other visitors to the base element.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.dql.psi.DqlArithmeticExpression;
import com.jetbrains.php.dql.psi.DqlBetweenExpression;
import com.jetbrains.php.dql.psi.DqlVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DqlBetweenExpressionImpl extends ASTWrapperPsiElement implements DqlBetweenExpression {
  public DqlBetweenExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitBetweenExpression(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @NotNull
  public List<DqlArithmeticExpression> getArithmeticExpressionList() {
    // The list holds the arithmetic-expression children in tree order and has one entry per such
    // child, so code that indexes into it must check its size first.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, DqlArithmeticExpression.class);
  }

}
