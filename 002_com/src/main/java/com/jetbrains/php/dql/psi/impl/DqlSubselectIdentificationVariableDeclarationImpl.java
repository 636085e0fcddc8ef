/*
 * Wraps one declaration inside a subselect FROM clause and exposes its single required
 * identification variable declaration child; DqlSubselectFromClauseImpl returns a list of these
 * nodes.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlIdentificationVariableDeclaration;
import com.jetbrains.php.dql.psi.DqlSubselectIdentificationVariableDeclaration;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;

public class DqlSubselectIdentificationVariableDeclarationImpl extends ASTWrapperPsiElement implements DqlSubselectIdentificationVariableDeclaration {
  public DqlSubselectIdentificationVariableDeclarationImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitSubselectIdentificationVariableDeclaration(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // Typed dispatch for DQL visitors, with the base class handling all other visitors.
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  public @NotNull DqlIdentificationVariableDeclaration getIdentificationVariableDeclaration() {
    // Declared non-null, so every node of this kind is treated as carrying exactly this child and
    // callers skip the null check.
    return findNotNullChildByClass(DqlIdentificationVariableDeclaration.class);
  }

}
