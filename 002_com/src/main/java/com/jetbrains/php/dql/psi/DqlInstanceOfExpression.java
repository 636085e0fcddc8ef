/*
 * Tree node for an instance-of test: one required alias plus a non-null list of class or parameter
 * operands.
 */
package com.jetbrains.php.dql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface DqlInstanceOfExpression extends DqlElement {

  @NotNull
  DqlIdentificationVariable getIdentificationVariable();

  @NotNull
  List<DqlInstanceOfParameter> getInstanceOfParameterList();

}
