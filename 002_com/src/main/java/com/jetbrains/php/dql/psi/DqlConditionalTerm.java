/*
 * Conditional-term node listing its conditional factors as a non-null list.
 */
package com.jetbrains.php.dql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface DqlConditionalTerm extends DqlElement {

  @NotNull
  List<DqlConditionalFactor> getConditionalFactorList();

}
