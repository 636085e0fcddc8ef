/*
 * Schema-name node in aliased or fully qualified form, each getter nullable.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.Nullable;

public interface DqlAbstractSchemaName extends DqlElement {

  @Nullable
  DqlAliasedName getAliasedName();

  @Nullable
  DqlFullyQualifiedName getFullyQualifiedName();

}
