/*
 * One instance-of operand, given as a schema name or an input parameter; both getters are
 * nullable.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.Nullable;

public interface DqlInstanceOfParameter extends DqlElement {

  @Nullable
  DqlAbstractSchemaName getAbstractSchemaName();

  @Nullable
  DqlInputParameter getInputParameter();

}
