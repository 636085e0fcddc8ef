/*
 * Wraps the syntax-tree node for an arithmetic term and lists its factor children; accept routes
 * DQL visitors to visitArithmeticTerm and any other visitor to the base element.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.dql.psi.DqlArithmeticFactor;
import com.jetbrains.php.dql.psi.DqlArithmeticTerm;
import com.jetbrains.php.dql.psi.DqlVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DqlArithmeticTermImpl extends ASTWrapperPsiElement implements DqlArithmeticTerm {
  public DqlArithmeticTermImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitArithmeticTerm(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @NotNull
  public List<DqlArithmeticFactor> getArithmeticFactorList() {
    // Collects each direct child implementing the factor interface, in tree order; children of
    // other types, such as tokens, are skipped, and the list is empty rather than null when none
    // exist.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, DqlArithmeticFactor.class);
  }

}
