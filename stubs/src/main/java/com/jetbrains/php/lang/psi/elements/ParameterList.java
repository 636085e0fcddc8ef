// Stand-in for the host's ParameterList.
package com.jetbrains.php.lang.psi.elements;

import com.intellij.openapi.util.Condition;
import com.intellij.psi.PsiElement;

public interface ParameterList extends PhpPsiElement {
  Condition<PsiElement> INSTANCEOF = e -> e instanceof ParameterList;

  PsiElement[] getParameters();
}
