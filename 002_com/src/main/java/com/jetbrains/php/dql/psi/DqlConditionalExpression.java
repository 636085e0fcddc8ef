/*
 * Conditional-expression node listing its conditional terms as a non-null list.
 */
package com.jetbrains.php.dql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface DqlConditionalExpression extends DqlElement {

  @NotNull
  List<DqlConditionalTerm> getConditionalTermList();

}
