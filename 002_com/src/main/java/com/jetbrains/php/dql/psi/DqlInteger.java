/*
 * Tree node for an integer literal, wrapping one required number leaf.
 */
package com.jetbrains.php.dql.psi;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

public interface DqlInteger extends DqlElement {

  @NotNull
  PsiElement getNumber();

}
