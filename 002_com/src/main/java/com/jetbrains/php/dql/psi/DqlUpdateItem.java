/*
 * Single assignment in an update, with a required target path and an optional new value.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DqlUpdateItem extends DqlElement {

  @Nullable
  DqlNewValue getNewValue();

  @NotNull
  DqlSingleValuedPathExpression getSingleValuedPathExpression();

}
