/*
 * Single select item in a DQL query, with one nullable accessor for each possible child form, such
 * as an aggregate, a function, a subselect or a scalar expression.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.Nullable;

public interface DqlSelectExpression extends DqlElement {

  @Nullable
  DqlAggregateExpression getAggregateExpression();

  /**
   * Optional result alias attached to the selected value; it may be null.
   */
  @Nullable
  DqlAliasResultVariable getAliasResultVariable();

  @Nullable
  DqlCaseExpression getCaseExpression();

  @Nullable
  DqlFunctionDeclaration getFunctionDeclaration();

  @Nullable
  DqlIdentificationVariable getIdentificationVariable();

  @Nullable
  DqlNewObjectExpression getNewObjectExpression();

  @Nullable
  DqlPartialObjectExpression getPartialObjectExpression();

  @Nullable
  DqlScalarExpression getScalarExpression();

  @Nullable
  DqlSubselect getSubselect();

}
