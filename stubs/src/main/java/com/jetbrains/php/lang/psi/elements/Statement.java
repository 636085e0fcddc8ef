// Stand-in for the host's Statement.
package com.jetbrains.php.lang.psi.elements;

import com.intellij.openapi.util.Condition;
import com.intellij.psi.PsiElement;

public interface Statement extends PhpPsiElement {
  Condition<PsiElement> INSTANCEOF = e -> e instanceof Statement;
}
