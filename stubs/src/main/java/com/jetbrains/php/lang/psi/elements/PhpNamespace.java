// Stand-in for the host's PhpNamespace.
package com.jetbrains.php.lang.psi.elements;

public interface PhpNamespace extends PhpNamedElement {
}
