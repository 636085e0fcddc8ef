// Stand-in for the host's PhpControlFlowUtil.
package com.jetbrains.php.codeInsight.controlFlow;

import com.jetbrains.php.codeInsight.controlFlow.instructions.PhpAccessFieldByVariableInstruction;
import com.jetbrains.php.codeInsight.controlFlow.instructions.PhpAccessFieldInObjectContextInstruction;
import com.jetbrains.php.codeInsight.controlFlow.instructions.PhpCallInstruction;
import com.jetbrains.php.codeInsight.controlFlow.instructions.PhpInstruction;

public final class PhpControlFlowUtil {
  public static void processFlow(PhpControlFlow flow, PhpInstructionProcessor processor) {
    for (PhpInstruction instruction : flow.getInstructions()) {
      boolean goOn;
      if (instruction instanceof PhpAccessFieldByVariableInstruction i) goOn = processor.processAccessFieldByVariableInstruction(i);
      else if (instruction instanceof PhpAccessFieldInObjectContextInstruction i) goOn = processor.processAccessFieldInObjectContextInstruction(i);
      else if (instruction instanceof PhpCallInstruction i) goOn = processor.processPhpCallInstruction(i);
      else goOn = processor.processInstruction(instruction);
      if (!goOn) return;
    }
  }
}
