/*
 * Single-valued path node with accessors for an association path and a state field path, each of
 * which may return null.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.Nullable;

public interface DqlSingleValuedPathExpression extends DqlElement {

  @Nullable
  DqlSingleValuedAssociationPathExpression getSingleValuedAssociationPathExpression();

  @Nullable
  DqlStateFieldPathExpression getStateFieldPathExpression();

}
