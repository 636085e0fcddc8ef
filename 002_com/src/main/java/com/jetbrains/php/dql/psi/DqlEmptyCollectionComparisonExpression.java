/*
 * Tree node for an empty-collection test; its only child is a required collection-valued path
 * expression.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.NotNull;

public interface DqlEmptyCollectionComparisonExpression extends DqlElement {

  @NotNull
  DqlCollectionValuedPathExpression getCollectionValuedPathExpression();

}
