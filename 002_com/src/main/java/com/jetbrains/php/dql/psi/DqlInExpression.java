/*
 * Tree node for an in test on a required single-valued path; the values come as a non-null
 * parameter list and a nullable subquery.
 */
package com.jetbrains.php.dql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DqlInExpression extends DqlElement {

  @NotNull
  List<DqlInParameter> getInParameterList();

  @NotNull
  DqlSingleValuedPathExpression getSingleValuedPathExpression();

  @Nullable
  DqlSubselect getSubselect();

}
