/*
 * Stub for typed PHP elements; getDeclaredType returns the same value as getType unless an
 * implementation overrides it.
 */
package com.jetbrains.php.lang.psi.stubs;

import com.intellij.psi.stubs.StubElement;
import com.jetbrains.php.lang.psi.elements.PhpTypedElement;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public interface PhpTypedStub<T extends PhpTypedElement> extends StubElement<T> {
  @NonNls
  PhpType getType();

  @NonNls
  default @NotNull PhpType getDeclaredType() {
    return getType();
  }
}
