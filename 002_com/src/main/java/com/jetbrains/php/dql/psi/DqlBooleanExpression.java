/*
 * Boolean-expression node with two nullable children, a boolean primary and a subselect.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.Nullable;

public interface DqlBooleanExpression extends DqlElement {

  @Nullable
  DqlBooleanPrimary getBooleanPrimary();

  @Nullable
  DqlSubselect getSubselect();

}
