/*
 * Tree node for an embedded-class state field, wrapping one required field identification
 * variable.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.NotNull;

public interface DqlEmbeddedClassStateField extends DqlElement {

  @NotNull
  DqlFieldIdentificationVariable getFieldIdentificationVariable();

}
