/*
 * String expression node that may hold a result variable, a string primary or a subselect; each
 * accessor is nullable.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.Nullable;

public interface DqlStringExpression extends DqlElement {

  @Nullable
  DqlResultVariable getResultVariable();

  @Nullable
  DqlStringPrimary getStringPrimary();

  @Nullable
  DqlSubselect getSubselect();

}
