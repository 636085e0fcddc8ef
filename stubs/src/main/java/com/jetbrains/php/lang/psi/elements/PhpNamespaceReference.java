// Stand-in for the host's PhpNamespaceReference.
package com.jetbrains.php.lang.psi.elements;

public interface PhpNamespaceReference extends PhpReference {
}
