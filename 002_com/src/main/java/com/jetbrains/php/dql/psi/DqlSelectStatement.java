/*
 * Top-level select statement node whose select and from clauses are never null, while its group
 * by, having, order by and where clauses are optional.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DqlSelectStatement extends DqlElement {

  @NotNull
  DqlFromClause getFromClause();

  @Nullable
  DqlGroupByClause getGroupByClause();

  @Nullable
  DqlHavingClause getHavingClause();

  @Nullable
  DqlOrderByClause getOrderByClause();

  @NotNull
  DqlSelectClause getSelectClause();

  @Nullable
  DqlWhereClause getWhereClause();

}
