/*
 * Tree node for a literal, holding an integer node or a raw string leaf; both nullable.
 */
package com.jetbrains.php.dql.psi;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;

public interface DqlLiteral extends DqlElement {

  @Nullable
  DqlInteger getInteger();

  @Nullable
  PsiElement getString();

}
