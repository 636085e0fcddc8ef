/*
 * Delete-clause node with a nullable schema name and a nullable alias variable.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.Nullable;

public interface DqlDeleteClause extends DqlElement {

  @Nullable
  DqlAbstractSchemaName getAbstractSchemaName();

  @Nullable
  DqlAliasIdentificationVariable getAliasIdentificationVariable();

}
