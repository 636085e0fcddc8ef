// Stand-in for the host's PhpFunctionDeclarationInstruction: the point in a flow where a function is declared.
package com.jetbrains.php.codeInsight.controlFlow.instructions;

public interface PhpFunctionDeclarationInstruction extends PhpInstruction {
}
