// Stand-in for the host's Method.
package com.jetbrains.php.lang.psi.elements;

public interface Method extends Function, PhpClassMember {
  Method[] EMPTY_ARRAY = new Method[0];

  boolean isAbstract();
}
