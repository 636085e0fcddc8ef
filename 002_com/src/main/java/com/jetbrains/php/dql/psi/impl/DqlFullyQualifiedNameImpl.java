/*
 * PSI node for a fully qualified name in DQL: a required identifier, optionally preceded by a
 * namespace reference expression. Reference lookup, resolution to a PHP class and navigation are
 * all delegated to static helpers in DqlPsiImplUtil, so those behaviours are changed there rather
 * than in this class.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiPolyVariantReference;
import com.jetbrains.php.dql.psi.DqlFullyQualifiedName;
import com.jetbrains.php.dql.psi.DqlIdentifier;
import com.jetbrains.php.dql.psi.DqlNamespaceReferenceExpression;
import com.jetbrains.php.dql.psi.DqlVisitor;
import com.jetbrains.php.lang.psi.elements.PhpClass;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlFullyQualifiedNameImpl extends ASTWrapperPsiElement implements DqlFullyQualifiedName {

  public DqlFullyQualifiedNameImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitFullyQualifiedName(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @NotNull
  public DqlIdentifier getIdentifier() {
    return findNotNullChildByClass(DqlIdentifier.class);
  }

  @Override
  @Nullable
  public DqlNamespaceReferenceExpression getNamespaceReferenceExpression() {
    // Null when the name has no namespace part.
    return findChildByClass(DqlNamespaceReferenceExpression.class);
  }

  @Override
  @NotNull
  public PsiPolyVariantReference getReference() {
    // The reference is poly-variant, so it may stand for several targets, while resolve below
    // yields a single class or null.
    return DqlPsiImplUtil.getReference(this);
  }

  @Override
  @Nullable
  public PhpClass resolve() {
    // Null when the helper finds no matching PHP class for this name.
    return DqlPsiImplUtil.resolve(this);
  }

  @Override
  @NotNull
  public PsiElement getNavigationElement() {
    // Navigation is overridden so that go-to actions land on the element the helper chooses
    // instead of on this node.
    return DqlPsiImplUtil.getNavigationElement(this);
  }

}
