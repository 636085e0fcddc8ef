/*
 * Case-expression node; the COALESCE, general CASE, NULLIF and simple CASE forms each have a
 * nullable getter, so callers check each one.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.Nullable;

public interface DqlCaseExpression extends DqlElement {

  @Nullable
  DqlCoalesceExpression getCoalesceExpression();

  @Nullable
  DqlGeneralCaseExpression getGeneralCaseExpression();

  @Nullable
  DqlNullIfExpression getNullIfExpression();

  @Nullable
  DqlSimpleCaseExpression getSimpleCaseExpression();

}
