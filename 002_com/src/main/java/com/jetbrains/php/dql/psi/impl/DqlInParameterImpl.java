/*
 * Wraps one value of an in-list, which may be an input parameter or a literal, and routes
 * DqlVisitor instances to visitInParameter. Both getters are nullable, so callers test each one to
 * find out which form is present.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlInParameter;
import com.jetbrains.php.dql.psi.DqlInputParameter;
import com.jetbrains.php.dql.psi.DqlLiteral;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlInParameterImpl extends ASTWrapperPsiElement implements DqlInParameter {

  public DqlInParameterImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitInParameter(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // Visitors that are not DqlVisitor instances fall back to the generic element handling of the
    // base class.
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @Nullable
  public DqlInputParameter getInputParameter() {
    return findChildByClass(DqlInputParameter.class);
  }

  @Override
  @Nullable
  public DqlLiteral getLiteral() {
    // Returns the first direct literal child, or null when the value is an input parameter or is
    // missing.
    return findChildByClass(DqlLiteral.class);
  }

}
