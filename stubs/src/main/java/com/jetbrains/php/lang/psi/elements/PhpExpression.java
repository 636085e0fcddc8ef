// Stand-in for the host's PhpExpression.
package com.jetbrains.php.lang.psi.elements;

public interface PhpExpression extends PhpPsiElement, PhpTypedElement {
}
