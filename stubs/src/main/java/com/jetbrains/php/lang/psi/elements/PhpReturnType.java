// Stand-in for the host's PhpReturnType.
package com.jetbrains.php.lang.psi.elements;

public interface PhpReturnType extends PhpTypeDeclaration {
}
