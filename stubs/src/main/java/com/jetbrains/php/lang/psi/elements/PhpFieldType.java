// Stand-in for the host's PhpFieldType.
package com.jetbrains.php.lang.psi.elements;

public interface PhpFieldType extends PhpTypeDeclaration {
}
