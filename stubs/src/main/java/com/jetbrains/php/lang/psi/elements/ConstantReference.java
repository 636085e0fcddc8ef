// Stand-in for the host's ConstantReference.
package com.jetbrains.php.lang.psi.elements;

public interface ConstantReference extends PhpReference, PhpExpression {
}
