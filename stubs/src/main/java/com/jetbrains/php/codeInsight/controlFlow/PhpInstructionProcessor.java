// Stand-in for the host's PhpInstructionProcessor: each kind of instruction continues the walk by default.
package com.jetbrains.php.codeInsight.controlFlow;

import com.jetbrains.php.codeInsight.controlFlow.instructions.PhpAccessFieldByVariableInstruction;
import com.jetbrains.php.codeInsight.controlFlow.instructions.PhpAccessFieldInObjectContextInstruction;
import com.jetbrains.php.codeInsight.controlFlow.instructions.PhpAccessVariableInstruction;
import com.jetbrains.php.codeInsight.controlFlow.instructions.PhpCallInstruction;
import com.jetbrains.php.codeInsight.controlFlow.instructions.PhpArrayAccessInstruction;
import com.jetbrains.php.codeInsight.controlFlow.instructions.PhpExitPointInstruction;

public class PhpInstructionProcessor {
  public boolean processAccessVariableInstruction(PhpAccessVariableInstruction instruction) {
    return true;
  }

  public boolean processArrayAccessInstruction(PhpArrayAccessInstruction instruction) {
    return true;
  }

  public boolean processExitPointInstruction(PhpExitPointInstruction instruction) {
    return true;
  }

  public boolean processAccessFieldByVariableInstruction(PhpAccessFieldByVariableInstruction instruction) {
    return true;
  }

  public boolean processAccessFieldInObjectContextInstruction(PhpAccessFieldInObjectContextInstruction instruction) {
    return true;
  }

  public boolean processPhpCallInstruction(PhpCallInstruction instruction) {
    return true;
  }

  public boolean processConditionInstruction(com.jetbrains.php.codeInsight.controlFlow.instructions.PhpConditionInstruction instruction) {
    return true;
  }
}
