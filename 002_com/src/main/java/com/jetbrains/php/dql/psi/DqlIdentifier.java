/*
 * Tree node wrapping one required leaf token that carries a name.
 */
package com.jetbrains.php.dql.psi;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

public interface DqlIdentifier extends DqlElement {

  @NotNull
  PsiElement getId();

}
