/*
 * Aliased-name node exposing its identifier children as a non-null list.
 */
package com.jetbrains.php.dql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface DqlAliasedName extends DqlElement {

  @NotNull
  List<DqlIdentifier> getIdentifierList();

}
