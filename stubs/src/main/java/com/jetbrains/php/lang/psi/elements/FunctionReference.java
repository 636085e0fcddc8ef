// Stand-in for the host's FunctionReference.
package com.jetbrains.php.lang.psi.elements;

import com.intellij.psi.PsiElement;

public interface FunctionReference extends PhpReference, PhpExpression {
  PsiElement[] getParameters();

  ParameterList getParameterList();
}
