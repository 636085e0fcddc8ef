// Stand-in for the host's ClassReference.
package com.jetbrains.php.lang.psi.elements;

public interface ClassReference extends PhpReference, PhpExpression {
}
