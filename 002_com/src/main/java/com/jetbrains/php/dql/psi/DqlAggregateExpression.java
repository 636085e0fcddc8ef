/*
 * Aggregate-expression node wrapping one required simple arithmetic expression.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.NotNull;

public interface DqlAggregateExpression extends DqlElement {

  @NotNull
  DqlSimpleArithmeticExpression getSimpleArithmeticExpression();

}
