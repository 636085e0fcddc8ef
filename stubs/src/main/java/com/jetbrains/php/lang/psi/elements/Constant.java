// Stand-in for the host's Constant: a constant declared in a file, by "const" or define().
package com.jetbrains.php.lang.psi.elements;

public interface Constant extends PhpNamedElement {
}
