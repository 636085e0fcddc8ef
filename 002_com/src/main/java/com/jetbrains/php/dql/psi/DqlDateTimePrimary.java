/*
 * Date-time primary node, filled by an aggregate, a date-time function, an input parameter or a
 * state-field path, each behind a nullable getter.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.Nullable;

public interface DqlDateTimePrimary extends DqlElement {

  @Nullable
  DqlAggregateExpression getAggregateExpression();

  @Nullable
  DqlFunctionsReturningDateTime getFunctionsReturningDateTime();

  @Nullable
  DqlInputParameter getInputParameter();

  @Nullable
  DqlStateFieldPathExpression getStateFieldPathExpression();

}
