// Stand-in for the host's ClassConstantReference.
package com.jetbrains.php.lang.psi.elements;

public interface ClassConstantReference extends MemberReference, PhpExpression {
}
