/*
 * PSI node for a DQL conditional factor that wraps one syntax node, hands DQL visitors to
 * visitConditionalFactor and exposes a single conditional primary child.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlConditionalFactor;
import com.jetbrains.php.dql.psi.DqlConditionalPrimary;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;

public class DqlConditionalFactorImpl extends ASTWrapperPsiElement implements DqlConditionalFactor {

  public DqlConditionalFactorImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitConditionalFactor(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @NotNull
  public DqlConditionalPrimary getConditionalPrimary() {
    // The non-null lookup treats a missing primary child as an error rather than returning null as
    // a normal result, so callers need no null check.
    return findNotNullChildByClass(DqlConditionalPrimary.class);
  }

}
