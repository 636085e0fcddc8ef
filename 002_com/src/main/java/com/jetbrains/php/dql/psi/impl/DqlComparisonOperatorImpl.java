/*
 * PSI node for a DQL comparison operator that only wraps its syntax node and adds visitor
 * dispatch: DQL visitors get visitComparisonOperator, and any other visitor goes to the inherited
 * accept.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlComparisonOperator;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;

public class DqlComparisonOperatorImpl extends ASTWrapperPsiElement implements DqlComparisonOperator {

  public DqlComparisonOperatorImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitComparisonOperator(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

}
