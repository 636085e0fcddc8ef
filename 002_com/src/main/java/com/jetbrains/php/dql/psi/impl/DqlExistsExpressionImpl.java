/*
 * PSI node for a DQL EXISTS expression, wrapping the subselect it tests. The typed accept overload
 * lets DQL visitors receive visitExistsExpression, while other visitors take the inherited generic
 * path.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlExistsExpression;
import com.jetbrains.php.dql.psi.DqlSubselect;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;

public class DqlExistsExpressionImpl extends ASTWrapperPsiElement implements DqlExistsExpression {

  public DqlExistsExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitExistsExpression(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @NotNull
  public DqlSubselect getSubselect() {
    // The subselect is required; the not-null lookup treats its absence as an error instead of
    // returning null.
    return findNotNullChildByClass(DqlSubselect.class);
  }

}
