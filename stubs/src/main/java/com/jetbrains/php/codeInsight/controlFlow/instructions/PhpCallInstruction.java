// Stand-in for the host's PhpCallInstruction.
package com.jetbrains.php.codeInsight.controlFlow.instructions;

import com.jetbrains.php.lang.psi.elements.FunctionReference;

public interface PhpCallInstruction extends PhpInstruction {
  FunctionReference getFunctionReference();
}
