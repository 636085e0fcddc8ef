/*
 * Custom date-time function call with a required name identifier and a non-null list of
 * scalar-expression arguments.
 */
package com.jetbrains.php.dql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface DqlCustomFunctionReturningDateTime extends DqlElement {

  @NotNull
  List<DqlScalarExpression> getScalarExpressionList();

  @NotNull
  DqlIdentifier getIdentifier();

}
