/*
 * One in-list value; its input-parameter and literal getters are both nullable.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.Nullable;

public interface DqlInParameter extends DqlElement {

  @Nullable
  DqlInputParameter getInputParameter();

  @Nullable
  DqlLiteral getLiteral();

}
