package com.jetbrains.php.dql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * FROM clause; the list of declarations is never null but may be empty on broken input.
 */
public interface DqlFromClause extends DqlElement {

  @NotNull
  List<DqlIdentificationVariableDeclaration> getIdentificationVariableDeclarationList();

}
