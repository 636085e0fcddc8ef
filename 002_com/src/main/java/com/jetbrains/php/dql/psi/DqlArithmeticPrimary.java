/*
 * Arithmetic-primary node, whose child may be an aggregate, a case expression, a function
 * returning a date-time, number or string, an identification or result variable, an input
 * parameter, a literal, a nested simple arithmetic expression, or a single-valued path. Every
 * getter is nullable, so callers must null-check each one.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.Nullable;

public interface DqlArithmeticPrimary extends DqlElement {

  @Nullable
  DqlAggregateExpression getAggregateExpression();

  @Nullable
  DqlCaseExpression getCaseExpression();

  @Nullable
  DqlFunctionsReturningDateTime getFunctionsReturningDateTime();

  @Nullable
  DqlFunctionsReturningNumerics getFunctionsReturningNumerics();

  @Nullable
  DqlFunctionsReturningStrings getFunctionsReturningStrings();

  @Nullable
  DqlIdentificationVariable getIdentificationVariable();

  @Nullable
  DqlInputParameter getInputParameter();

  @Nullable
  DqlLiteral getLiteral();

  @Nullable
  DqlResultVariable getResultVariable();

  @Nullable
  DqlSimpleArithmeticExpression getSimpleArithmeticExpression();

  @Nullable
  DqlSingleValuedPathExpression getSingleValuedPathExpression();

}
