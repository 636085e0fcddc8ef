/*
 * Wraps a parsed input-parameter node as a PSI element. It dispatches visitors and exposes any
 * named or positional parameter child the node contains.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlInputParameter;
import com.jetbrains.php.dql.psi.DqlNamedParameter;
import com.jetbrains.php.dql.psi.DqlPositionalParameter;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlInputParameterImpl extends ASTWrapperPsiElement implements DqlInputParameter {

  public DqlInputParameterImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitInputParameter(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // Double dispatch: Dql visitors reach visitInputParameter, and others get the default element
    // visit.
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @Nullable
  public DqlNamedParameter getNamedParameter() {
    // Each of the two getters returns the first direct child of its class, or null if there is
    // none, so callers must check both results.
    return findChildByClass(DqlNamedParameter.class);
  }

  @Override
  @Nullable
  public DqlPositionalParameter getPositionalParameter() {
    return findChildByClass(DqlPositionalParameter.class);
  }

}
