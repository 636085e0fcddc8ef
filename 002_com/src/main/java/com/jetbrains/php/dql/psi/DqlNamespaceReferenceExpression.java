/*
 * Tree node for a namespace prefix built from identifier segments; it exposes an array of
 * references rather than a single one.
 */
package com.jetbrains.php.dql.psi;

import com.intellij.psi.PsiReference;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface DqlNamespaceReferenceExpression extends DqlElement {

  @NotNull
  List<DqlIdentifier> getIdentifierList();

  @NotNull
  PsiReference[] getReferences();
}
