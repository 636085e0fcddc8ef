// Stand-in for the PHP plug-in's ArrayCreationExpression: an array literal.
package com.jetbrains.php.lang.psi.elements;

import com.intellij.psi.PsiElement;
import com.intellij.openapi.util.Condition;
import org.jetbrains.annotations.NotNull;

public interface ArrayCreationExpression extends PhpPsiElement {
  Condition<PsiElement> INSTANCEOF = e -> e instanceof ArrayCreationExpression;

  /** Written {@code [...]} rather than {@code array(...)}. */
  boolean isShortSyntax();

  @NotNull Iterable<ArrayHashElement> getHashElements();
}
