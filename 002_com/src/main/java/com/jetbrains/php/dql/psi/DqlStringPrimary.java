/*
 * String-valued primary node whose nullable accessors cover aggregates, case expressions, string
 * functions, input parameters and state field paths.
 */
package com.jetbrains.php.dql.psi;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;

public interface DqlStringPrimary extends DqlElement {

  @Nullable
  DqlAggregateExpression getAggregateExpression();

  @Nullable
  DqlCaseExpression getCaseExpression();

  @Nullable
  DqlFunctionsReturningStrings getFunctionsReturningStrings();

  @Nullable
  DqlInputParameter getInputParameter();

  @Nullable
  DqlStateFieldPathExpression getStateFieldPathExpression();

  /**
   * Returns the raw string element as a plain PsiElement rather than a typed node; it may be null.
   */
  @Nullable
  PsiElement getString();

}
