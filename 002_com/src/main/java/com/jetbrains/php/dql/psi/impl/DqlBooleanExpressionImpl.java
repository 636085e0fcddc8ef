/*
 * Wraps the syntax-tree node for a boolean expression, whose content is reached as either a
 * boolean primary or a subselect child. accept sends DQL visitors to visitBooleanExpression and
 * other visitors to the base element.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlBooleanExpression;
import com.jetbrains.php.dql.psi.DqlBooleanPrimary;
import com.jetbrains.php.dql.psi.DqlSubselect;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlBooleanExpressionImpl extends ASTWrapperPsiElement implements DqlBooleanExpression {
  public DqlBooleanExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitBooleanExpression(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Nullable
  public DqlBooleanPrimary getBooleanPrimary() {
    // Both getters return the first matching direct child or null, so a caller tests each to see
    // which form the expression holds.
    return findChildByClass(DqlBooleanPrimary.class);
  }

  @Nullable
  public DqlSubselect getSubselect() {
    return findChildByClass(DqlSubselect.class);
  }

}
