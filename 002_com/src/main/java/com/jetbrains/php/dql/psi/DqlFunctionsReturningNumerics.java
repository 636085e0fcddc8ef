/*
 * Tree node for numeric functions, exposing arithmetic arguments as a non-null list and every
 * other possible operand through a nullable getter.
 */
package com.jetbrains.php.dql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DqlFunctionsReturningNumerics extends DqlElement {

  @NotNull
  List<DqlArithmeticPrimary> getArithmeticPrimaryList();

  @Nullable
  DqlCollectionValuedPathExpression getCollectionValuedPathExpression();

  @Nullable
  DqlCustomFunctionReturningNumeric getCustomFunctionReturningNumeric();

  /**
   * Single-expression operand, kept apart from the list of arithmetic primaries; null when the
   * call has none.
   */
  @Nullable
  DqlSimpleArithmeticExpression getSimpleArithmeticExpression();

  @Nullable
  DqlStringPrimary getStringPrimary();

}
