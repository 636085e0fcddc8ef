/*
 * PSI node for a DQL conditional term that gives access to its conditional factors as a list of
 * direct children and dispatches DQL visitors to visitConditionalTerm.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.dql.psi.DqlConditionalFactor;
import com.jetbrains.php.dql.psi.DqlConditionalTerm;
import com.jetbrains.php.dql.psi.DqlVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DqlConditionalTermImpl extends ASTWrapperPsiElement implements DqlConditionalTerm {

  public DqlConditionalTermImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitConditionalTerm(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @NotNull
  public List<DqlConditionalFactor> getConditionalFactorList() {
    // The list follows source order and is empty, not null, when the term has no factor children.
    // Factors nested below another child are skipped.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, DqlConditionalFactor.class);
  }

}
