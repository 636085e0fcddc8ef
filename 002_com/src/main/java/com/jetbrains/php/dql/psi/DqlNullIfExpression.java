/*
 * Tree node for a nullif call, exposing its scalar arguments as a non-null list.
 */
package com.jetbrains.php.dql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface DqlNullIfExpression extends DqlElement {

  @NotNull
  List<DqlScalarExpression> getScalarExpressionList();

}
