/*
 * Simple case expression node with a required operand, a required scalar expression and a list of
 * when clauses.
 */
package com.jetbrains.php.dql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface DqlSimpleCaseExpression extends DqlElement {

  @NotNull
  DqlCaseOperand getCaseOperand();

  @NotNull
  DqlScalarExpression getScalarExpression();

  @NotNull
  List<DqlSimpleWhenClause> getSimpleWhenClauseList();

}
