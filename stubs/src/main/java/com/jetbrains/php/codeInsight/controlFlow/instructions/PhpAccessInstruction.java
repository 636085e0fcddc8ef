// Stand-in for the host's PhpAccessInstruction.
package com.jetbrains.php.codeInsight.controlFlow.instructions;

public interface PhpAccessInstruction extends PhpInstruction {
  enum Access {
    READ, WRITE, READ_WRITE;

    public boolean isWrite() {
      return this != READ;
    }
  }
}
