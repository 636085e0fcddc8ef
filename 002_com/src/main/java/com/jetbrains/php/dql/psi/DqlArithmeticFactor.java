/*
 * Arithmetic-factor node wrapping one required arithmetic primary.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.NotNull;

public interface DqlArithmeticFactor extends DqlElement {

  @NotNull
  DqlArithmeticPrimary getArithmeticPrimary();

}
