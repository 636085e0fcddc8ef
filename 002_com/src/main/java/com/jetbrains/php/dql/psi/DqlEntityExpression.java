/*
 * Tree node for an entity expression; both child getters are nullable, so callers check each form
 * in turn.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.Nullable;

public interface DqlEntityExpression extends DqlElement {

  @Nullable
  DqlSimpleEntityExpression getSimpleEntityExpression();

  @Nullable
  DqlSingleValuedAssociationPathExpression getSingleValuedAssociationPathExpression();

}
