// Stand-in for the host's UnaryExpression.
package com.jetbrains.php.lang.psi.elements;

import com.intellij.psi.PsiElement;

public interface UnaryExpression extends PhpExpression {
  PsiElement getValue();

  PsiElement getOperation();
}
