/*
 * Wraps a parsed general-case expression node, giving typed access to one required
 * scalar-expression child and to all of its when-clause children.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.dql.psi.DqlGeneralCaseExpression;
import com.jetbrains.php.dql.psi.DqlScalarExpression;
import com.jetbrains.php.dql.psi.DqlVisitor;
import com.jetbrains.php.dql.psi.DqlWhenClause;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DqlGeneralCaseExpressionImpl extends ASTWrapperPsiElement implements DqlGeneralCaseExpression {

  public DqlGeneralCaseExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitGeneralCaseExpression(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @NotNull
  public DqlScalarExpression getScalarExpression() {
    // Declared non-null, so callers assume the parser always places a scalar-expression child
    // directly under this node. If several are present, only the first one is returned.
    return findNotNullChildByClass(DqlScalarExpression.class);
  }

  @Override
  @NotNull
  public List<DqlWhenClause> getWhenClauseList() {
    // Every direct when-clause child in source order; an empty list when there are none.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, DqlWhenClause.class);
  }

}
