/*
 * Simple entity expression node that may hold an identification variable or an input parameter;
 * both accessors are nullable.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.Nullable;

public interface DqlSimpleEntityExpression extends DqlElement {

  @Nullable
  DqlIdentificationVariable getIdentificationVariable();

  @Nullable
  DqlInputParameter getInputParameter();

}
