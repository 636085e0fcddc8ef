/*
 * Tree node for an assigned value, whose arithmetic-expression getter is nullable.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.Nullable;

public interface DqlNewValue extends DqlElement {

  @Nullable
  DqlSimpleArithmeticExpression getSimpleArithmeticExpression();

}
