// Stand-in for the host's ParameterList.
package com.jetbrains.php.lang.psi.elements;

import com.intellij.psi.PsiElement;

public interface ParameterList extends PhpPsiElement {
  PsiElement[] getParameters();
}
