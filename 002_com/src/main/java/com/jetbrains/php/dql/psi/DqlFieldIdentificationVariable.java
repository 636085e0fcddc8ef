/*
 * Tree node for a field identification variable, wrapping one non-null identifier.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.NotNull;

public interface DqlFieldIdentificationVariable extends DqlElement {

  @NotNull
  DqlIdentifier getIdentifier();

}
