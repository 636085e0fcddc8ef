// Stand-in for the host's AssignmentExpression.
package com.jetbrains.php.lang.psi.elements;

public interface AssignmentExpression extends PhpExpression {
  /** The assigned variable, field or array element. */
  PhpPsiElement getVariable();
}
