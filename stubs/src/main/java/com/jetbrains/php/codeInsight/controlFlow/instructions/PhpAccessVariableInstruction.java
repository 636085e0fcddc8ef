// Stand-in for the host's PhpAccessVariableInstruction.
package com.jetbrains.php.codeInsight.controlFlow.instructions;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.NotNull;

public interface PhpAccessVariableInstruction extends PhpInstruction {
  @NotNull CharSequence getVariableName();

  @NotNull PhpAccessInstruction.Access getAccess();

  @NotNull PsiElement getAnchor();
}
