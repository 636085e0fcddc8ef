/*
 * Tree node for a quantified comparison, wrapping one required subquery.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.NotNull;

public interface DqlQuantifiedExpression extends DqlElement {

  @NotNull
  DqlSubselect getSubselect();

}
