// Stand-in for the PHP plug-in's ArrayCreationExpression: an array literal.
package com.jetbrains.php.lang.psi.elements;

import org.jetbrains.annotations.NotNull;

public interface ArrayCreationExpression extends PhpPsiElement {
  @NotNull Iterable<ArrayHashElement> getHashElements();
}
