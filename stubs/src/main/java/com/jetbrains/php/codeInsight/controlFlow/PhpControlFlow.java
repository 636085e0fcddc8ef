// Stand-in for the host's PhpControlFlow: no analysis runs here, so a flow holds only its exit point.
package com.jetbrains.php.codeInsight.controlFlow;

import com.jetbrains.php.codeInsight.controlFlow.instructions.PhpExitPointInstruction;
import org.jetbrains.annotations.NotNull;

public class PhpControlFlow {
  private final PhpExitPointInstruction myExitPoint = new PhpExitPointInstruction();

  public @NotNull PhpExitPointInstruction getExitPoint() {
    return myExitPoint;
  }
}
