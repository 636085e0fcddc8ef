/*
 * Tree node for a like test: a required string expression and string primary, plus an optional raw
 * string leaf.
 */
package com.jetbrains.php.dql.psi;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DqlLikeExpression extends DqlElement {

  @NotNull
  DqlStringExpression getStringExpression();

  @NotNull
  DqlStringPrimary getStringPrimary();

  @Nullable
  PsiElement getString();

}
