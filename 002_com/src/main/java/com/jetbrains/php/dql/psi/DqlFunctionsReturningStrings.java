/*
 * Tree node for string functions: both list getters are non-null, while the custom function,
 * association path and raw string child are nullable.
 */
package com.jetbrains.php.dql.psi;

import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DqlFunctionsReturningStrings extends DqlElement {

  @Nullable
  DqlCustomFunctionReturningString getCustomFunctionReturningString();

  @NotNull
  List<DqlSimpleArithmeticExpression> getSimpleArithmeticExpressionList();

  @Nullable
  DqlSingleValuedAssociationPathExpression getSingleValuedAssociationPathExpression();

  @NotNull
  List<DqlStringPrimary> getStringPrimaryList();

  /**
   * Raw leaf element rather than a typed node; null when the call holds no such token.
   */
  @Nullable
  PsiElement getString();

}
