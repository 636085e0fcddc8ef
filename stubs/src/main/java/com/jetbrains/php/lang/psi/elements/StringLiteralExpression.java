// Stand-in for the host's StringLiteralExpression.
package com.jetbrains.php.lang.psi.elements;

import org.jetbrains.annotations.NotNull;

public interface StringLiteralExpression extends PhpExpression, com.intellij.psi.PsiLanguageInjectionHost {
  @NotNull String getContents();

  boolean isSingleQuote();
}
