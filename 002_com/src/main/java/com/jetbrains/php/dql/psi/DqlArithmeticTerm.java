/*
 * Arithmetic-term node listing its arithmetic factors as a non-null list.
 */
package com.jetbrains.php.dql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface DqlArithmeticTerm extends DqlElement {

  @NotNull
  List<DqlArithmeticFactor> getArithmeticFactorList();

}
