/*
 * Tree node for a join path: a required alias plus an association field, exposed through separate
 * nullable getters for the collection-valued and single-valued forms.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DqlJoinAssociationPathExpression extends DqlElement {

  @Nullable
  DqlCollectionValuedAssociationField getCollectionValuedAssociationField();

  @NotNull
  DqlIdentificationVariable getIdentificationVariable();

  @Nullable
  DqlSingleValuedAssociationField getSingleValuedAssociationField();

}
