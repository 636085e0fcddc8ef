// Stand-in for the host's PhpEnumCase.
package com.jetbrains.php.lang.psi.elements;

public interface PhpEnumCase extends PhpNamedElement {
}
