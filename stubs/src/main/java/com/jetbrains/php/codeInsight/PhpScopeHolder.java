// Stand-in for the host's PhpScopeHolder.
package com.jetbrains.php.codeInsight;

import com.intellij.openapi.util.Condition;
import com.intellij.psi.PsiElement;
import com.jetbrains.php.codeInsight.controlFlow.PhpControlFlow;

public interface PhpScopeHolder extends PsiElement {
  Condition<PsiElement> INSTANCE_OF = e -> e instanceof PhpScopeHolder;

  default PhpControlFlow getControlFlow() {
    return PhpControlFlow.EMPTY;
  }
}
