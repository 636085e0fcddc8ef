/*
 * Wraps an instance-of expression node, which holds a required identification variable plus zero
 * or more instance-of parameter children. Visitors are dispatched to visitInstanceOfExpression.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.dql.psi.DqlIdentificationVariable;
import com.jetbrains.php.dql.psi.DqlInstanceOfExpression;
import com.jetbrains.php.dql.psi.DqlInstanceOfParameter;
import com.jetbrains.php.dql.psi.DqlVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DqlInstanceOfExpressionImpl extends ASTWrapperPsiElement implements DqlInstanceOfExpression {

  public DqlInstanceOfExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitInstanceOfExpression(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // Non-Dql visitors fall through to the base accept, so generic tree walkers still see this
    // node.
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @NotNull
  public DqlIdentificationVariable getIdentificationVariable() {
    // Fails rather than returning null if the node has no identification variable child.
    return findNotNullChildByClass(DqlIdentificationVariable.class);
  }

  @Override
  @NotNull
  public List<DqlInstanceOfParameter> getInstanceOfParameterList() {
    // Collects only direct children of the parameter type, in tree order, and yields an empty list
    // rather than null when there are none.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, DqlInstanceOfParameter.class);
  }

}
