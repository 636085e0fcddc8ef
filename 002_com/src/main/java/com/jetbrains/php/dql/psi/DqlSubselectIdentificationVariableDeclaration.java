/*
 * Subselect declaration that wraps one required identification variable declaration node.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.NotNull;

public interface DqlSubselectIdentificationVariableDeclaration extends DqlElement {

  @NotNull
  DqlIdentificationVariableDeclaration getIdentificationVariableDeclaration();

}
