/*
 * From clause of a subselect, giving its identification variable declarations in a list that is
 * never null.
 */
package com.jetbrains.php.dql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface DqlSubselectFromClause extends DqlElement {

  @NotNull
  List<DqlSubselectIdentificationVariableDeclaration> getSubselectIdentificationVariableDeclarationList();

}
