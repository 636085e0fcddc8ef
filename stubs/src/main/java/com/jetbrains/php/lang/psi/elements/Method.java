// Stand-in for the host's Method.
package com.jetbrains.php.lang.psi.elements;

import com.jetbrains.php.lang.psi.resolve.types.PhpType;
import org.jetbrains.annotations.NotNull;

import java.util.Collection;

public interface Method extends Function, PhpClassMember {
  Method[] EMPTY_ARRAY = new Method[0];

  boolean isStatic();

  boolean isAbstract();

  boolean isFinal();

  boolean isInternal();

  boolean isReturningByReference();

  @NotNull PhpModifier.Access getAccess();

  @NotNull PhpType getDeclaredType();

  @NotNull Collection<String> getDocExceptions();
}
