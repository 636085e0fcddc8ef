/*
 * Association-path node with a nullable collection-valued path and a nullable single-valued
 * association path.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.Nullable;

public interface DqlAssociationPathExpression extends DqlElement {

  @Nullable
  DqlCollectionValuedPathExpression getCollectionValuedPathExpression();

  @Nullable
  DqlSingleValuedAssociationPathExpression getSingleValuedAssociationPathExpression();

}
