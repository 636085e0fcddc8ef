/*
 * Field node in a collection-valued path: a required field variable, a non-null poly-variant
 * reference, a nullable resolve result typed as Object, and a non-null navigation element.
 */
package com.jetbrains.php.dql.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiPolyVariantReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DqlCollectionValuedAssociationField extends DqlElement {

  @NotNull
  DqlFieldIdentificationVariable getFieldIdentificationVariable();

  @Override
  @NotNull
  PsiPolyVariantReference getReference();

  @Nullable
  Object resolve();

  @NotNull
  PsiElement getNavigationElement();
}
