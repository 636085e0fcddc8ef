/*
 * Boolean-primary node whose nullable children are an input parameter and a state-field path.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.Nullable;

public interface DqlBooleanPrimary extends DqlElement {

  @Nullable
  DqlInputParameter getInputParameter();

  @Nullable
  DqlStateFieldPathExpression getStateFieldPathExpression();

}
