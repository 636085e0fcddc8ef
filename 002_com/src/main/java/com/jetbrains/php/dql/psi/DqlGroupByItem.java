/*
 * Tree node for one grouping item, which may be an identification variable, a result variable or a
 * single-valued path; each getter is nullable.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.Nullable;

public interface DqlGroupByItem extends DqlElement {

  @Nullable
  DqlIdentificationVariable getIdentificationVariable();

  @Nullable
  DqlResultVariable getResultVariable();

  @Nullable
  DqlSingleValuedPathExpression getSingleValuedPathExpression();

}
