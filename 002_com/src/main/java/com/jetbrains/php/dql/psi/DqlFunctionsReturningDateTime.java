/*
 * Tree node for date-time functions; arithmetic arguments come back as a non-null list, while the
 * custom-function and string-primary children are nullable.
 */
package com.jetbrains.php.dql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DqlFunctionsReturningDateTime extends DqlElement {

  @NotNull
  List<DqlArithmeticPrimary> getArithmeticPrimaryList();

  @Nullable
  DqlCustomFunctionReturningDateTime getCustomFunctionReturningDateTime();

  @Nullable
  DqlStringPrimary getStringPrimary();

}
