/*
 * PSI wrapper for an arithmetic factor node that dispatches DQL visitors to visitArithmeticFactor
 * and exposes its required arithmetic primary child.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlArithmeticFactor;
import com.jetbrains.php.dql.psi.DqlArithmeticPrimary;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;

public class DqlArithmeticFactorImpl extends ASTWrapperPsiElement implements DqlArithmeticFactor {
  public DqlArithmeticFactorImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitArithmeticFactor(this);
  }

  public void accept(@NotNull PsiElementVisitor visitor) {
    // Other visitor kinds go to the superclass, so generic PSI traversal still reaches this node.
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @NotNull
  public DqlArithmeticPrimary getArithmeticPrimary() {
    // Required child, so the not-null lookup is used instead of one that may return null.
    return findNotNullChildByClass(DqlArithmeticPrimary.class);
  }

}
