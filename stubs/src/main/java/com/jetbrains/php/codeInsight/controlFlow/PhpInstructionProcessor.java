// Stand-in for the host's PhpInstructionProcessor.
package com.jetbrains.php.codeInsight.controlFlow;

import com.jetbrains.php.codeInsight.controlFlow.instructions.PhpAccessFieldByVariableInstruction;
import com.jetbrains.php.codeInsight.controlFlow.instructions.PhpAccessFieldInObjectContextInstruction;
import com.jetbrains.php.codeInsight.controlFlow.instructions.PhpCallInstruction;
import com.jetbrains.php.codeInsight.controlFlow.instructions.PhpInstruction;

public class PhpInstructionProcessor {
  public boolean processInstruction(PhpInstruction instruction) {
    return true;
  }

  public boolean processAccessFieldByVariableInstruction(PhpAccessFieldByVariableInstruction instruction) {
    return processInstruction(instruction);
  }

  public boolean processAccessFieldInObjectContextInstruction(PhpAccessFieldInObjectContextInstruction instruction) {
    return processInstruction(instruction);
  }

  public boolean processPhpCallInstruction(PhpCallInstruction instruction) {
    return processInstruction(instruction);
  }
}
