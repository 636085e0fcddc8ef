/*
 * Update clause node with an optional target schema name, an optional alias and a list of
 * assignment items that is never null.
 */
package com.jetbrains.php.dql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DqlUpdateClause extends DqlElement {

  @Nullable
  DqlAbstractSchemaName getAbstractSchemaName();

  @Nullable
  DqlAliasIdentificationVariable getAliasIdentificationVariable();

  @NotNull
  List<DqlUpdateItem> getUpdateItemList();

}
