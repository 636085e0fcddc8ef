/*
 * Case-operand node holding one required state-field path expression.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.NotNull;

public interface DqlCaseOperand extends DqlElement {

  @NotNull
  DqlStateFieldPathExpression getStateFieldPathExpression();

}
