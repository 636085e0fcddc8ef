// Stand-in for the host's PhpClassMember.
package com.jetbrains.php.lang.psi.elements;

public interface PhpClassMember extends PhpNamedElement {
  PhpClass getContainingClass();
}
