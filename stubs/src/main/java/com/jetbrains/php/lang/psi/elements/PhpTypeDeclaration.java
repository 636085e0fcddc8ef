// Stand-in for the host's PhpTypeDeclaration.
package com.jetbrains.php.lang.psi.elements;

public interface PhpTypeDeclaration extends PhpPsiElement {
}
