// Stand-in for the host's PhpClassConstantType.
package com.jetbrains.php.lang.psi.elements;

public interface PhpClassConstantType extends PhpTypeDeclaration {
}
