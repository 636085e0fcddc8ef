// Stand-in for the host's PhpCallInstruction.
package com.jetbrains.php.codeInsight.controlFlow.instructions;

import com.jetbrains.php.codeInsight.controlFlow.PhpInstructionProcessor;
import org.jetbrains.annotations.NotNull;

import com.jetbrains.php.lang.psi.elements.FunctionReference;

public interface PhpCallInstruction extends PhpInstruction {
  FunctionReference getFunctionReference();

  @Override
  default boolean process(@NotNull PhpInstructionProcessor processor) {
    return processor.processPhpCallInstruction(this);
  }
}
