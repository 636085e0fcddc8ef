/*
 * Where clause node whose conditional expression may be null.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.Nullable;

public interface DqlWhereClause extends DqlElement {

  @Nullable
  DqlConditionalExpression getConditionalExpression();

}
