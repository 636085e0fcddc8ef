/*
 * Wraps a DQL result-variable syntax node as a PSI element, sends DQL visitors to their own
 * callback and exposes the identifier child the node must contain.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlIdentifier;
import com.jetbrains.php.dql.psi.DqlResultVariable;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;

public class DqlResultVariableImpl extends ASTWrapperPsiElement implements DqlResultVariable {
  public DqlResultVariableImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitResultVariable(this);
  }

  /**
   * A generic visitor that is also a DqlVisitor is narrowed so it reaches visitResultVariable; any
   * other visitor falls back to the inherited PSI dispatch.
   */
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @NotNull
  public DqlIdentifier getIdentifier() {
    return findNotNullChildByClass(DqlIdentifier.class);
  }
}
