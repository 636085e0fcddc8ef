/*
 * Conditional-primary node whose nullable children are a nested conditional expression and a
 * simple conditional expression.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.Nullable;

public interface DqlConditionalPrimary extends DqlElement {

  @Nullable
  DqlConditionalExpression getConditionalExpression();

  @Nullable
  DqlSimpleConditionalExpression getSimpleConditionalExpression();

}
