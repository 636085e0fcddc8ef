// Stand-in for the host's PhpInstruction.
package com.jetbrains.php.codeInsight.controlFlow.instructions;

import com.intellij.psi.PsiElement;

public interface PhpInstruction {
  PsiElement getAnchor();
}
