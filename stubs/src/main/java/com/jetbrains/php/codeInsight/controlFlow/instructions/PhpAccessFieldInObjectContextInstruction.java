// Stand-in for the host's PhpAccessFieldInObjectContextInstruction.
package com.jetbrains.php.codeInsight.controlFlow.instructions;

public interface PhpAccessFieldInObjectContextInstruction extends PhpInstruction {
}
