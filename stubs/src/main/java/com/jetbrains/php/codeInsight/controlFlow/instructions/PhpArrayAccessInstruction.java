// Stand-in for the host's PhpArrayAccessInstruction.
package com.jetbrains.php.codeInsight.controlFlow.instructions;

public interface PhpArrayAccessInstruction extends PhpInstruction {
}
