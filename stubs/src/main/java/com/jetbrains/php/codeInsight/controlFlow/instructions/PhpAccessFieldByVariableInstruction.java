// Stand-in for the host's PhpAccessFieldByVariableInstruction.
package com.jetbrains.php.codeInsight.controlFlow.instructions;

import com.jetbrains.php.codeInsight.controlFlow.PhpInstructionProcessor;
import org.jetbrains.annotations.NotNull;

import com.jetbrains.php.lang.psi.elements.FieldReference;

public interface PhpAccessFieldByVariableInstruction extends PhpInstruction {
  FieldReference getFieldReference();

  @Override
  default boolean process(@NotNull PhpInstructionProcessor processor) {
    return processor.processAccessFieldByVariableInstruction(this);
  }
}
