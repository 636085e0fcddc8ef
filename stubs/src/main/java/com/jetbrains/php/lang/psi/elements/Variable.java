// Stand-in for the host's Variable.
package com.jetbrains.php.lang.psi.elements;

import com.intellij.openapi.util.Condition;
import com.intellij.psi.PsiElement;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;
import org.jetbrains.annotations.NotNull;

public interface Variable extends PhpNamedElement, PhpExpression {
  Condition<PsiElement> INSTANCEOF = e -> e instanceof Variable;

  boolean isDeclaration();

  @NotNull PhpType getDocType();
}
