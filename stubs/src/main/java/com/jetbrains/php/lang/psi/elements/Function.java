// Stand-in for the host's Function.
package com.jetbrains.php.lang.psi.elements;

import com.intellij.openapi.util.Condition;
import com.intellij.psi.PsiElement;
import com.jetbrains.php.codeInsight.PhpScopeHolder;

public interface Function extends PhpNamedElement, PhpScopeHolder {
  Condition<PsiElement> INSTANCEOF = e -> e instanceof Function;

  Parameter[] getParameters();
}
