/*
 * PSI wrapper for a result-variable alias node that exposes its required identifier and dispatches
 * DQL visitors to visitAliasResultVariable.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlAliasResultVariable;
import com.jetbrains.php.dql.psi.DqlIdentifier;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;

public class DqlAliasResultVariableImpl extends ASTWrapperPsiElement implements DqlAliasResultVariable {
  public DqlAliasResultVariableImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitAliasResultVariable(this);
  }

  public void accept(@NotNull PsiElementVisitor visitor) {
    // The typed overload is chosen only for DqlVisitor instances; other visitors receive the
    // superclass behaviour.
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @NotNull
  public DqlIdentifier getIdentifier() {
    // Expects the identifier child to be present rather than allowing null.
    return findNotNullChildByClass(DqlIdentifier.class);
  }

}
