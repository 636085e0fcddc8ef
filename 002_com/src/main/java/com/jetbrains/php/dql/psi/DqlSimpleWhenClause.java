/*
 * When clause of a simple case expression, holding its scalar expressions in a list that is never
 * null.
 */
package com.jetbrains.php.dql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface DqlSimpleWhenClause extends DqlElement {

  @NotNull
  List<DqlScalarExpression> getScalarExpressionList();

}
