/*
 * PSI node for a DQL conditional primary that exposes two optional children: a nested conditional
 * expression and a simple conditional expression. Each getter looks up the first direct child of
 * its class and returns null when none is present. accept routes DQL visitors to
 * visitConditionalPrimary.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlConditionalExpression;
import com.jetbrains.php.dql.psi.DqlConditionalPrimary;
import com.jetbrains.php.dql.psi.DqlSimpleConditionalExpression;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlConditionalPrimaryImpl extends ASTWrapperPsiElement implements DqlConditionalPrimary {

  public DqlConditionalPrimaryImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitConditionalPrimary(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @Nullable
  public DqlConditionalExpression getConditionalExpression() {
    // Callers have to null-check this getter and the one below, since neither child is required by
    // the lookups.
    return findChildByClass(DqlConditionalExpression.class);
  }

  @Override
  @Nullable
  public DqlSimpleConditionalExpression getSimpleConditionalExpression() {
    return findChildByClass(DqlSimpleConditionalExpression.class);
  }

}
