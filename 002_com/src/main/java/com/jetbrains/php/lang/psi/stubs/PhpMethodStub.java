/*
 * Stub of a method, exposing its modifiers, return by reference, deprecation info, doc exceptions
 * and per-language-level types.
 */
package com.jetbrains.php.lang.psi.stubs;

import com.jetbrains.php.lang.psi.elements.Method;
import com.jetbrains.php.lang.psi.elements.PhpDeprecationAttributeOwner;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PhpMethodStub extends PhpNamedStub<Method> {
  boolean isStatic();

  boolean isFinal();

  boolean isAbstract();

  boolean isPrivate();

  boolean isProtected();

  boolean isReturningByReference();

  @Nullable
  PhpDeprecationAttributeOwner.PhpDeprecationInfo getDeprecationInfo();

  /**
   * Narrows the inherited declared type so it is never null.
   */
  @Override
  @NotNull
  PhpType getDeclaredType();

  @NotNull
  Collection<String> getDocExceptions();

  /**
   * May be null; readLanguageTypeMap gives null when -1 was written in place of the map.
   */
  @Nullable
  PhpLanguageTypeMap getLanguageTypeMap();
}
