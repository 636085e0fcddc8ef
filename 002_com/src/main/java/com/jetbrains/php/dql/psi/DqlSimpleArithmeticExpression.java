/*
 * Arithmetic expression node that exposes its terms as a list that is never null.
 */
package com.jetbrains.php.dql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface DqlSimpleArithmeticExpression extends DqlElement {

  @NotNull
  List<DqlArithmeticTerm> getArithmeticTermList();

}
