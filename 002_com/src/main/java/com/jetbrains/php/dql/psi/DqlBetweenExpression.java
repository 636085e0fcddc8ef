/*
 * Between-expression node whose arithmetic operands come back together in one non-null list.
 */
package com.jetbrains.php.dql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface DqlBetweenExpression extends DqlElement {

  @NotNull
  List<DqlArithmeticExpression> getArithmeticExpressionList();

}
