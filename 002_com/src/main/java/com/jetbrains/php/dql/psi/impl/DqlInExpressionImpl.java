/*
 * Wraps an in-expression node with a required single-valued path expression, a list of parameters
 * and an optional subselect. Each getter searches only direct children, so parameters nested
 * deeper, for example inside the subselect, are not returned by getInParameterList.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.dql.psi.DqlInExpression;
import com.jetbrains.php.dql.psi.DqlInParameter;
import com.jetbrains.php.dql.psi.DqlSingleValuedPathExpression;
import com.jetbrains.php.dql.psi.DqlSubselect;
import com.jetbrains.php.dql.psi.DqlVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlInExpressionImpl extends ASTWrapperPsiElement implements DqlInExpression {

  public DqlInExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitInExpression(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @NotNull
  public List<DqlInParameter> getInParameterList() {
    // Returns direct parameter children in tree order, or an empty list rather than null when
    // there are none.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, DqlInParameter.class);
  }

  @Override
  @NotNull
  public DqlSingleValuedPathExpression getSingleValuedPathExpression() {
    // Fails instead of returning null if there is no path expression child.
    return findNotNullChildByClass(DqlSingleValuedPathExpression.class);
  }

  @Override
  @Nullable
  public DqlSubselect getSubselect() {
    // Null when there is no direct subselect child, so callers check this before treating the
    // values as a subquery.
    return findChildByClass(DqlSubselect.class);
  }

}
