/*
 * COALESCE node listing its scalar-expression arguments as a non-null list.
 */
package com.jetbrains.php.dql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface DqlCoalesceExpression extends DqlElement {

  @NotNull
  List<DqlScalarExpression> getScalarExpressionList();

}
