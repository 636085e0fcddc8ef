/*
 * Path expression that joins a required identification variable to a required single-valued
 * association field.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.NotNull;

public interface DqlSingleValuedAssociationPathExpression extends DqlElement {

  @NotNull
  DqlIdentificationVariable getIdentificationVariable();

  @NotNull
  DqlSingleValuedAssociationField getSingleValuedAssociationField();

}
