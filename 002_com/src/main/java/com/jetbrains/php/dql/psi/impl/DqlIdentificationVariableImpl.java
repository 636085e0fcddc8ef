/*
 * Wraps a variable node whose name is a required DqlIdentifier child. Reference creation,
 * resolution and the navigation target are all delegated to static helpers in DqlPsiImplUtil, each
 * of which is passed this element.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiPolyVariantReference;
import com.jetbrains.php.dql.psi.DqlIdentificationVariable;
import com.jetbrains.php.dql.psi.DqlIdentifier;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlIdentificationVariableImpl extends ASTWrapperPsiElement implements DqlIdentificationVariable {

  public DqlIdentificationVariableImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitIdentificationVariable(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @NotNull
  public DqlIdentifier getIdentifier() {
    // Fails rather than returning null if the node has no identifier child.
    return findNotNullChildByClass(DqlIdentifier.class);
  }

  @Override
  @NotNull
  public PsiPolyVariantReference getReference() {
    return DqlPsiImplUtil.getReference(this);
  }

  @Override
  @Nullable
  public Object resolve() {
    // Returns a plain Object that may be null, so callers must check for a missing target and cast
    // the result themselves.
    return DqlPsiImplUtil.resolve(this);
  }

  @Override
  @NotNull
  public PsiElement getNavigationElement() {
    // Navigation goes to whatever element the helper returns, rather than to this wrapper as the
    // base class would do.
    return DqlPsiImplUtil.getNavigationElement(this);
  }

}
