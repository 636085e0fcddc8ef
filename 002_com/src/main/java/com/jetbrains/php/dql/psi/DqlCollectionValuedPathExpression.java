/*
 * Collection-valued path node with a required identification variable and a required association
 * field.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.NotNull;

public interface DqlCollectionValuedPathExpression extends DqlElement {

  @NotNull
  DqlCollectionValuedAssociationField getCollectionValuedAssociationField();

  @NotNull
  DqlIdentificationVariable getIdentificationVariable();

}
