/*
 * Conditional-factor node wrapping one required conditional primary.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.NotNull;

public interface DqlConditionalFactor extends DqlElement {

  @NotNull
  DqlConditionalPrimary getConditionalPrimary();

}
