// Stand-in for the host's FunctionReference.
package com.jetbrains.php.lang.psi.elements;

import com.intellij.psi.PsiElement;

public interface FunctionReference extends PhpReference, PhpExpression {
  PsiElement[] getParameters();

  default PsiElement getParameter(int index) {
    PsiElement[] parameters = getParameters();
    return index < parameters.length ? parameters[index] : null;
  }

  ParameterList getParameterList();
}
