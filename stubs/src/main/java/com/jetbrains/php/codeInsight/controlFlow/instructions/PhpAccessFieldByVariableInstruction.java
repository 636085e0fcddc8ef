// Stand-in for the host's PhpAccessFieldByVariableInstruction.
package com.jetbrains.php.codeInsight.controlFlow.instructions;

import com.jetbrains.php.lang.psi.elements.FieldReference;

public interface PhpAccessFieldByVariableInstruction extends PhpInstruction {
  FieldReference getFieldReference();
}
