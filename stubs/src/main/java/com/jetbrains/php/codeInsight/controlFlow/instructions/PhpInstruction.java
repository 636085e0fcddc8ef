// Stand-in for the host's PhpInstruction.
package com.jetbrains.php.codeInsight.controlFlow.instructions;

import com.intellij.psi.PsiElement;
import com.jetbrains.php.codeInsight.controlFlow.PhpInstructionProcessor;
import org.jetbrains.annotations.NotNull;

import java.util.Collection;

public interface PhpInstruction {
  @NotNull Collection<PhpInstruction> getPredecessors();

  boolean process(@NotNull PhpInstructionProcessor processor);

  default PsiElement getAnchor() {
    return null;
  }
}
