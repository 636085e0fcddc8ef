// Stand-in for the host's ParenthesizedExpression.
package com.jetbrains.php.lang.psi.elements;

import org.jetbrains.annotations.Nullable;

public interface ParenthesizedExpression extends PhpExpression {
  @Nullable PhpPsiElement getArgument();

  @Nullable PhpPsiElement extract();
}
