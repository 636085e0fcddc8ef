/*
 * PSI node for a positional query parameter, wrapping an AST node. DQL visitors get
 * visitPositionalParameter, other visitors the generic handling, and the integer child is exposed
 * as mandatory.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlInteger;
import com.jetbrains.php.dql.psi.DqlPositionalParameter;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;

public class DqlPositionalParameterImpl extends ASTWrapperPsiElement implements DqlPositionalParameter {

  public DqlPositionalParameterImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitPositionalParameter(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @NotNull
  public DqlInteger getInteger() {
    // Fails instead of returning null when no integer child exists, so callers need no null check.
    return findNotNullChildByClass(DqlInteger.class);
  }

}
