/*
 * Association field node that wraps one required field identification variable.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.NotNull;

public interface DqlSingleValuedAssociationField extends DqlElement {

  @NotNull
  DqlFieldIdentificationVariable getFieldIdentificationVariable();

}
