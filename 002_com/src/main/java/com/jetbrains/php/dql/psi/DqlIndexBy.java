/*
 * Tree node for an index-by clause, wrapping one required state field path.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.NotNull;

public interface DqlIndexBy extends DqlElement {

  @NotNull
  DqlStateFieldPathExpression getStateFieldPathExpression();

}
