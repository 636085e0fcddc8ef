// Stand-in for the host's PhpIsset: an isset(...) expression.
package com.jetbrains.php.lang.psi.elements;

import org.jetbrains.annotations.NotNull;

public interface PhpIsset extends PhpExpression {
  @NotNull PhpExpression @NotNull [] getVariables();
}
