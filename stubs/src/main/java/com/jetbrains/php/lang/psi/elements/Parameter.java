// Stand-in for the host's Parameter.
package com.jetbrains.php.lang.psi.elements;

public interface Parameter extends PhpNamedElement {
  Parameter[] EMPTY_ARRAY = new Parameter[0];
}
