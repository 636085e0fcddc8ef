/*
 * Tree node for a partial object selection: one required alias and its required field set.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.NotNull;

public interface DqlPartialObjectExpression extends DqlElement {

  @NotNull
  DqlIdentificationVariable getIdentificationVariable();

  @NotNull
  DqlPartialFieldSet getPartialFieldSet();

}
