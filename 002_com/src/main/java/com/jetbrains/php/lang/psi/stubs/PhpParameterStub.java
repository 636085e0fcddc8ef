/*
 * Stub of a parameter, with its default value as text and as a type, its promoted-field data and
 * its per-language-level types.
 */
package com.jetbrains.php.lang.psi.stubs;

import com.jetbrains.php.lang.psi.elements.Parameter;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;

import org.jetbrains.annotations.Nullable;

public interface PhpParameterStub extends PhpNamedStub<Parameter> {
  @Nullable
  String getDefaultValuePresentation();

  /**
   * Carries no nullability annotation, unlike the presentation getter above.
   */
  PhpType getDefaultValueType();

  boolean isPromotedField();

  /**
   * Index into {@code PhpModifier.Access.values()}.
   */
  int getPromotedFieldAccessIndex();

  @Nullable
  PhpLanguageTypeMap getLanguageTypeMap();
}
