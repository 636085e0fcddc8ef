// Stand-in for the host's PhpUseList.
package com.jetbrains.php.lang.psi.elements;

import com.intellij.openapi.util.Condition;
import com.intellij.psi.PsiElement;

public interface PhpUseList extends PhpPsiElement {
  Condition<PsiElement> INSTANCEOF = e -> e instanceof PhpUseList;
}
