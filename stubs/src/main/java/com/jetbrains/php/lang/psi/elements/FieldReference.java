// Stand-in for the host's FieldReference.
package com.jetbrains.php.lang.psi.elements;

public interface FieldReference extends MemberReference, PhpExpression {
}
