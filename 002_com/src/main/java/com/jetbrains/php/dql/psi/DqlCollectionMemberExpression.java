/*
 * Collection-member node with two required children, an entity expression and a collection-valued
 * path.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.NotNull;

public interface DqlCollectionMemberExpression extends DqlElement {

  @NotNull
  DqlCollectionValuedPathExpression getCollectionValuedPathExpression();

  @NotNull
  DqlEntityExpression getEntityExpression();

}
