// Stand-in for the host's PhpParameterType.
package com.jetbrains.php.lang.psi.elements;

public interface PhpParameterType extends PhpTypeDeclaration {
}
