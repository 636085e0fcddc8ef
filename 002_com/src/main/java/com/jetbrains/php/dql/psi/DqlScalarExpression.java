/*
 * Read-only view of a scalar expression node in the DQL PSI tree, with one accessor per possible
 * child form; any accessor may return null, so callers must check each one.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.Nullable;

public interface DqlScalarExpression extends DqlElement {

  @Nullable
  DqlBooleanPrimary getBooleanPrimary();

  @Nullable
  DqlCaseExpression getCaseExpression();

  @Nullable
  DqlDateTimePrimary getDateTimePrimary();

  @Nullable
  DqlInstanceOfExpression getInstanceOfExpression();

  @Nullable
  DqlSimpleArithmeticExpression getSimpleArithmeticExpression();

  @Nullable
  DqlStateFieldPathExpression getStateFieldPathExpression();

  @Nullable
  DqlStringPrimary getStringPrimary();

}
