// Stand-in for the host's PhpControlFlow: no analysis runs here, so a flow holds the instructions it is given and its exit point.
package com.jetbrains.php.codeInsight.controlFlow;

import com.jetbrains.php.codeInsight.controlFlow.instructions.PhpExitPointInstruction;
import com.jetbrains.php.codeInsight.controlFlow.instructions.PhpInstruction;
import org.jetbrains.annotations.NotNull;

public class PhpControlFlow {
  private final PhpExitPointInstruction myExitPoint = new PhpExitPointInstruction();
  private final PhpInstruction[] myInstructions;

  public PhpControlFlow(PhpInstruction @NotNull ... instructions) {
    myInstructions = instructions;
  }

  public PhpInstruction @NotNull [] getInstructions() {
    return myInstructions;
  }

  public @NotNull PhpExitPointInstruction getExitPoint() {
    return myExitPoint;
  }
}
