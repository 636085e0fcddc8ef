// Stand-in for the host's PhpExitPointInstruction.
package com.jetbrains.php.codeInsight.controlFlow.instructions;

import com.jetbrains.php.codeInsight.controlFlow.PhpInstructionProcessor;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collection;

public class PhpExitPointInstruction implements PhpInstruction {
  private final Collection<PhpInstruction> myPredecessors = new ArrayList<>();

  @Override
  public @NotNull Collection<PhpInstruction> getPredecessors() {
    return myPredecessors;
  }

  @Override
  public boolean process(@NotNull PhpInstructionProcessor processor) {
    return processor.processExitPointInstruction(this);
  }
}
