/*
 * Tree node for a null test whose operand can take eight forms, from aggregates and functions to
 * parameters, variables and paths, each behind its own nullable getter, so a caller checks the
 * getters until one returns non-null.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.Nullable;

public interface DqlNullComparisonExpression extends DqlElement {

  @Nullable
  DqlAggregateExpression getAggregateExpression();

  @Nullable
  DqlCoalesceExpression getCoalesceExpression();

  @Nullable
  DqlFunctionDeclaration getFunctionDeclaration();

  @Nullable
  DqlIdentificationVariable getIdentificationVariable();

  @Nullable
  DqlInputParameter getInputParameter();

  @Nullable
  DqlNullIfExpression getNullIfExpression();

  @Nullable
  DqlResultVariable getResultVariable();

  @Nullable
  DqlSingleValuedPathExpression getSingleValuedPathExpression();

}
