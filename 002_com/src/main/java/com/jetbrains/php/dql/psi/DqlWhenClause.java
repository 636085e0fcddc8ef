/*
 * When clause node holding a conditional expression and a scalar expression, either of which may
 * be null.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.Nullable;

public interface DqlWhenClause extends DqlElement {

  @Nullable
  DqlConditionalExpression getConditionalExpression();

  @Nullable
  DqlScalarExpression getScalarExpression();

}
