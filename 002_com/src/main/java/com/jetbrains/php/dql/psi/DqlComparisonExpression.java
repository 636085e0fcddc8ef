/*
 * Comparison node: a required operator, arithmetic operands returned together in one non-null
 * list, and a nullable quantified expression.
 */
package com.jetbrains.php.dql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DqlComparisonExpression extends DqlElement {

  @NotNull
  List<DqlArithmeticExpression> getArithmeticExpressionList();

  @NotNull
  DqlComparisonOperator getComparisonOperator();

  @Nullable
  DqlQuantifiedExpression getQuantifiedExpression();

}
