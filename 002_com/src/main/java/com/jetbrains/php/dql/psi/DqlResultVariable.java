/*
 * Tree node for a result alias, wrapping one required identifier.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.NotNull;

public interface DqlResultVariable extends DqlElement {

  @NotNull
  DqlIdentifier getIdentifier();

}
