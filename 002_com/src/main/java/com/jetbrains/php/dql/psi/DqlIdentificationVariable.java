/*
 * Tree node for an alias use, wrapping one identifier and resolvable through its poly-variant
 * reference.
 */
package com.jetbrains.php.dql.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiPolyVariantReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DqlIdentificationVariable extends DqlElement {

  @NotNull
  DqlIdentifier getIdentifier();

  @Override
  @NotNull
  PsiPolyVariantReference getReference();

  /**
   * Typed as Object, so callers check the target's class before using it, and handle null.
   */
  @Nullable
  Object resolve();

  @NotNull
  PsiElement getNavigationElement();

}
