/*
 * State field node that names a field through its field identification variable and acts as a
 * reference for resolution and navigation.
 */
package com.jetbrains.php.dql.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiPolyVariantReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DqlSimpleStateField extends DqlElement {

  @NotNull
  DqlFieldIdentificationVariable getFieldIdentificationVariable();

  /**
   * Redeclared as never null, so callers can resolve candidates without a null check.
   */
  @Override
  @NotNull
  PsiPolyVariantReference getReference();

  /**
   * The resolve result is typed as Object and may be null.
   */
  @Nullable
  Object resolve();

  @NotNull
  PsiElement getNavigationElement();

}
