// Stand-in for the PHP plug-in's StringLiteralExpression: a string literal.
package com.jetbrains.php.lang.psi.elements;

import org.jetbrains.annotations.NotNull;

public interface StringLiteralExpression extends PhpPsiElement {
  @NotNull String getContents();
}
