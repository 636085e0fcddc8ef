/*
 * Result-alias node holding one required identifier child.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.NotNull;

public interface DqlAliasResultVariable extends DqlElement {

  @NotNull
  DqlIdentifier getIdentifier();

}
