// Stand-in for the host's MethodReference.
package com.jetbrains.php.lang.psi.elements;

public interface MethodReference extends FunctionReference, MemberReference {
  @Override
  PhpExpression getClassReference();
}
