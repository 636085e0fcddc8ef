/*
 * PSI node for a quantified expression whose one exposed child is a required subselect. It wraps
 * an AST node and routes DQL visitors to visitQuantifiedExpression, while other visitors get the
 * default PsiElement handling.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlQuantifiedExpression;
import com.jetbrains.php.dql.psi.DqlSubselect;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;

public class DqlQuantifiedExpressionImpl extends ASTWrapperPsiElement implements DqlQuantifiedExpression {

  public DqlQuantifiedExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitQuantifiedExpression(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @NotNull
  public DqlSubselect getSubselect() {
    // Fails rather than returning null if no subselect child exists.
    return findNotNullChildByClass(DqlSubselect.class);
  }

}
