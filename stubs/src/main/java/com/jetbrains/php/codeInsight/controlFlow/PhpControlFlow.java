// Stand-in for the host's PhpControlFlow.
package com.jetbrains.php.codeInsight.controlFlow;

import com.jetbrains.php.codeInsight.controlFlow.instructions.PhpInstruction;

public interface PhpControlFlow {
  PhpControlFlow EMPTY = () -> new PhpInstruction[0];

  PhpInstruction[] getInstructions();
}
