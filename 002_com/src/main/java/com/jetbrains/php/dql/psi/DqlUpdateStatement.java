/*
 * Update statement node with a required update clause and an optional where clause.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DqlUpdateStatement extends DqlElement {

  @NotNull
  DqlUpdateClause getUpdateClause();

  @Nullable
  DqlWhereClause getWhereClause();

}
