/*
 * Tree node for a function call grouped by result kind: date-time, numeric or string, each getter
 * nullable.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.Nullable;

public interface DqlFunctionDeclaration extends DqlElement {

  @Nullable
  DqlFunctionsReturningDateTime getFunctionsReturningDateTime();

  @Nullable
  DqlFunctionsReturningNumerics getFunctionsReturningNumerics();

  @Nullable
  DqlFunctionsReturningStrings getFunctionsReturningStrings();

}
