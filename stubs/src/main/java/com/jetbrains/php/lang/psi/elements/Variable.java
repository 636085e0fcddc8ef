// Stand-in for the host's Variable.
package com.jetbrains.php.lang.psi.elements;

import com.intellij.openapi.util.Condition;
import com.intellij.psi.PsiElement;

public interface Variable extends PhpNamedElement, PhpExpression {
  Condition<PsiElement> INSTANCEOF = e -> e instanceof Variable;
}
