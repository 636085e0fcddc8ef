/*
 * PSI wrapper for an aliased name that exposes its identifier children as a list and dispatches
 * DQL visitors to visitAliasedName.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.dql.psi.DqlAliasedName;
import com.jetbrains.php.dql.psi.DqlIdentifier;
import com.jetbrains.php.dql.psi.DqlVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DqlAliasedNameImpl extends ASTWrapperPsiElement implements DqlAliasedName {
  public DqlAliasedNameImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitAliasedName(this);
  }

  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @NotNull
  public List<DqlIdentifier> getIdentifierList() {
    // Collects only direct children of type DqlIdentifier, in source order; the list is empty, not
    // null, when there are none.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, DqlIdentifier.class);
  }

}
