/*
 * Tree node for one from-clause entry: a required range variable declaration, an optional index-by
 * and a non-null list of join bodies.
 */
package com.jetbrains.php.dql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DqlIdentificationVariableDeclaration extends DqlElement {

  @Nullable
  DqlIndexBy getIndexBy();

  @NotNull
  List<DqlJoinBody> getJoinBodyList();

  @NotNull
  DqlRangeVariableDeclaration getRangeVariableDeclaration();

}
