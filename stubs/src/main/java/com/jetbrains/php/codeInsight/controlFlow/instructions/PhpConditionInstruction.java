// Stand-in for the host's PhpConditionInstruction: a point where a condition is known to hold or not.
package com.jetbrains.php.codeInsight.controlFlow.instructions;

import com.intellij.psi.PsiElement;
import com.jetbrains.php.codeInsight.controlFlow.PhpInstructionProcessor;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PhpConditionInstruction extends PhpInstruction {
  @Nullable PsiElement getCondition();

  /** The branch the instruction stands on: true where the condition holds. */
  boolean getResult();

  @Override
  default boolean process(@NotNull PhpInstructionProcessor processor) {
    return processor.processConditionInstruction(this);
  }
}
