// Stand-in for the host's PhpClassDeclarationInstruction: the point in a flow where a class is declared.
package com.jetbrains.php.codeInsight.controlFlow.instructions;

public interface PhpClassDeclarationInstruction extends PhpInstruction {
}
