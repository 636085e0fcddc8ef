/*
 * One constructor argument in a new-object expression: a scalar expression or a subquery, both
 * nullable.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.Nullable;

public interface DqlNewObjectArg extends DqlElement {

  @Nullable
  DqlScalarExpression getScalarExpression();

  @Nullable
  DqlSubselect getSubselect();

}
