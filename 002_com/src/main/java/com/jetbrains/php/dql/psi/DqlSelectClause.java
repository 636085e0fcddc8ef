/*
 * Select clause node that gives its select expressions as a list that is never null.
 */
package com.jetbrains.php.dql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface DqlSelectClause extends DqlElement {

  @NotNull
  List<DqlSelectExpression> getSelectExpressionList();

}
