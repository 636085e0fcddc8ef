/*
 * Exposes a delete statement's parse tree: its delete clause and its optional filter.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DqlDeleteStatement extends DqlElement {

  @NotNull
  DqlDeleteClause getDeleteClause();

  /**
   * Null when the statement was parsed without a where clause.
   */
  @Nullable
  DqlWhereClause getWhereClause();

}
