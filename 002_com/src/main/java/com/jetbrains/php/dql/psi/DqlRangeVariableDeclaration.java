/*
 * Tree node pairing a required schema name with an alias whose getter may return null.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DqlRangeVariableDeclaration extends DqlElement {

  @NotNull
  DqlAbstractSchemaName getAbstractSchemaName();

  @Nullable
  DqlAliasIdentificationVariable getAliasIdentificationVariable();

}
