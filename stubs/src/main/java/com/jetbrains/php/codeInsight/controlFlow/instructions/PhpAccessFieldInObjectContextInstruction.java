// Stand-in for the host's PhpAccessFieldInObjectContextInstruction.
package com.jetbrains.php.codeInsight.controlFlow.instructions;

import com.jetbrains.php.codeInsight.controlFlow.PhpInstructionProcessor;
import org.jetbrains.annotations.NotNull;

public interface PhpAccessFieldInObjectContextInstruction extends PhpInstruction {
  @Override
  default boolean process(@NotNull PhpInstructionProcessor processor) {
    return processor.processAccessFieldInObjectContextInstruction(this);
  }
}
