/*
 * Tree node for a new-object expression: a required class schema name plus a non-null list of
 * arguments.
 */
package com.jetbrains.php.dql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface DqlNewObjectExpression extends DqlElement {

  @NotNull
  DqlAbstractSchemaName getAbstractSchemaName();

  @NotNull
  List<DqlNewObjectArg> getNewObjectArgList();

}
