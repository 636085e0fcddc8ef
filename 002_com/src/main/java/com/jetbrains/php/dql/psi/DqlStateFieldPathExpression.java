/*
 * Path expression that pairs a required identification variable with a required state field.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.NotNull;

public interface DqlStateFieldPathExpression extends DqlElement {

  @NotNull
  DqlIdentificationVariable getIdentificationVariable();

  @NotNull
  DqlStateField getStateField();

}
