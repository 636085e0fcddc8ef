/*
 * Subquery node whose simple select clause and subselect from clause are required, while its
 * where, group by, having and order by clauses are optional.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DqlSubselect extends DqlElement {

  @Nullable
  DqlGroupByClause getGroupByClause();

  @Nullable
  DqlHavingClause getHavingClause();

  @Nullable
  DqlOrderByClause getOrderByClause();

  @NotNull
  DqlSimpleSelectClause getSimpleSelectClause();

  @NotNull
  DqlSubselectFromClause getSubselectFromClause();

  @Nullable
  DqlWhereClause getWhereClause();

}
