/*
 * Tree node for a qualified class name: an identifier with an optional namespace prefix,
 * resolvable to a PHP class.
 */
package com.jetbrains.php.dql.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiPolyVariantReference;
import com.jetbrains.php.lang.psi.elements.PhpClass;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DqlFullyQualifiedName extends DqlElement {

  @NotNull
  DqlIdentifier getIdentifier();

  @Nullable
  DqlNamespaceReferenceExpression getNamespaceReferenceExpression();

  /**
   * Narrowed to a non-null poly-variant reference, so one name can map to several candidate
   * targets.
   */
  @Override
  @NotNull
  PsiPolyVariantReference getReference();

  /**
   * May return null, so callers must handle a name that matches no class.
   */
  @Nullable
  PhpClass resolve();

  @NotNull
  PsiElement getNavigationElement();
}
