/*
 * Tree node for a having clause whose condition getter may return null.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.Nullable;

public interface DqlHavingClause extends DqlElement {

  @Nullable
  DqlConditionalExpression getConditionalExpression();

}
