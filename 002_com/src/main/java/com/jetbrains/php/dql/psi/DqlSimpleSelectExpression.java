/*
 * Select expression inside a simple select clause. It has the same accessors as the main select
 * expression, except that it adds a state field path accessor and drops the case, new object and
 * partial object forms.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.Nullable;

public interface DqlSimpleSelectExpression extends DqlElement {

  @Nullable
  DqlAggregateExpression getAggregateExpression();

  @Nullable
  DqlAliasResultVariable getAliasResultVariable();

  @Nullable
  DqlFunctionDeclaration getFunctionDeclaration();

  @Nullable
  DqlIdentificationVariable getIdentificationVariable();

  @Nullable
  DqlScalarExpression getScalarExpression();

  @Nullable
  DqlStateFieldPathExpression getStateFieldPathExpression();

  @Nullable
  DqlSubselect getSubselect();

}
