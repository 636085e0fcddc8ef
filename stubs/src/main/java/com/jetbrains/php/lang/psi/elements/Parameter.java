// Stand-in for the host's Parameter.
package com.jetbrains.php.lang.psi.elements;

import org.jetbrains.annotations.Nullable;

public interface Parameter extends PhpNamedElement {
  Parameter[] EMPTY_ARRAY = new Parameter[0];

  @Nullable String getDefaultValuePresentation();

  boolean isOptional();

  boolean isPassByRef();

  boolean isVariadic();

  boolean isPromotedField();

  @Nullable PhpModifier.Access getPromotedFieldAccess();
}
