/*
 * Tree node for an exists test, wrapping one required subquery.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.NotNull;

public interface DqlExistsExpression extends DqlElement {

  @NotNull
  DqlSubselect getSubselect();

}
