/*
 * Tree node for a positional parameter, wrapping one required integer node.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.NotNull;

public interface DqlPositionalParameter extends DqlElement {

  @NotNull
  DqlInteger getInteger();

}
