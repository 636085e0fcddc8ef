// Stand-in for the host's PhpScopeHolder.
package com.jetbrains.php.codeInsight;

import com.intellij.openapi.util.Condition;
import com.intellij.psi.PsiElement;
import com.jetbrains.php.codeInsight.controlFlow.PhpControlFlow;
import org.jetbrains.annotations.NotNull;

public interface PhpScopeHolder extends PsiElement {
  Condition<PsiElement> INSTANCE_OF = e -> e instanceof PhpScopeHolder;

  default @NotNull PhpControlFlow getControlFlow() {
    return new PhpControlFlow();
  }
}
