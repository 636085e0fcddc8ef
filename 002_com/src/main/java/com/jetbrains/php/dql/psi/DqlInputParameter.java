/*
 * Tree node for a query parameter in named or positional form; both getters may return null.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.Nullable;

public interface DqlInputParameter extends DqlElement {

  @Nullable
  DqlNamedParameter getNamedParameter();

  @Nullable
  DqlPositionalParameter getPositionalParameter();

}
