/*
 * Tree node for a named query parameter, wrapping one required identifier.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.NotNull;

public interface DqlNamedParameter extends DqlElement {

  @NotNull
  DqlIdentifier getIdentifier();

}
