/*
 * Arithmetic-expression node with two nullable children, a simple arithmetic expression and a
 * subselect.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.Nullable;

public interface DqlArithmeticExpression extends DqlElement {

  @Nullable
  DqlSimpleArithmeticExpression getSimpleArithmeticExpression();

  @Nullable
  DqlSubselect getSubselect();

}
