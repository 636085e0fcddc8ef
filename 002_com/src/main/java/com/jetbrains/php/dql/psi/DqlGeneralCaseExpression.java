/*
 * Tree node for a case expression: one required scalar expression plus a non-null list of when
 * clauses.
 */
package com.jetbrains.php.dql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface DqlGeneralCaseExpression extends DqlElement {

  @NotNull
  DqlScalarExpression getScalarExpression();

  @NotNull
  List<DqlWhenClause> getWhenClauseList();

}
