/*
 * PSI node for a DQL FROM clause, exposing its identification variable declarations as a list in
 * source order. DQL visitors are dispatched to visitFromClause; other visitors go through the
 * inherited accept.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.dql.psi.DqlFromClause;
import com.jetbrains.php.dql.psi.DqlIdentificationVariableDeclaration;
import com.jetbrains.php.dql.psi.DqlVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DqlFromClauseImpl extends ASTWrapperPsiElement implements DqlFromClause {

  public DqlFromClauseImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitFromClause(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @NotNull
  public List<DqlIdentificationVariableDeclaration> getIdentificationVariableDeclarationList() {
    // Only direct children of this clause are collected, not nested ones; a clause without
    // declarations yields an empty list rather than null.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, DqlIdentificationVariableDeclaration.class);
  }

}
