/*
 * Tree node for one sort key, which may be a function, a result variable, a scalar or arithmetic
 * expression, or a single-valued path; all five getters are nullable, so callers test each form.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.Nullable;

public interface DqlOrderByItem extends DqlElement {

  @Nullable
  DqlFunctionDeclaration getFunctionDeclaration();

  @Nullable
  DqlResultVariable getResultVariable();

  @Nullable
  DqlScalarExpression getScalarExpression();

  @Nullable
  DqlSimpleArithmeticExpression getSimpleArithmeticExpression();

  @Nullable
  DqlSingleValuedPathExpression getSingleValuedPathExpression();

}
