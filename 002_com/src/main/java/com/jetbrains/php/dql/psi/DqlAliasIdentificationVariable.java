/*
 * Alias-declaring node with its identifier and the PHP classes resolved as its types, never a null
 * collection.
 */
package com.jetbrains.php.dql.psi;

import com.jetbrains.php.lang.psi.elements.PhpClass;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public interface DqlAliasIdentificationVariable extends DqlElement {

  @NotNull
  DqlIdentifier getIdentifier();

  @NotNull
  Collection<PhpClass> getClassTypes();
}
