// Stand-in for the host's ForeachStatement.
package com.jetbrains.php.lang.psi.elements;

import org.jetbrains.annotations.Nullable;

public interface ForeachStatement extends Statement {
  @Nullable PhpPsiElement getArgument();
}
