/*
 * Select clause of a subselect, with one optional select expression.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.Nullable;

public interface DqlSimpleSelectClause extends DqlElement {

  @Nullable
  DqlSimpleSelectExpression getSimpleSelectExpression();

}
