package com.jetbrains.php.lang.psi.stubs;

import com.intellij.psi.stubs.NamedStub;
import com.jetbrains.php.lang.psi.elements.PhpNamedElement;

import org.jetbrains.annotations.Nullable;

/**
 * Stub of a named PHP element: its type, packed flags and deprecated-since version.
 */
public interface PhpNamedStub<T extends PhpNamedElement> extends NamedStub<T>, PhpTypedStub<T> {
  /**
   * The meaning of each bit depends on the stub: bit 1 is static for members and optional for
   * parameters.
   */
  short getFlags();

  boolean isInternal();

  @Nullable
  String getDeprecatedSinceVersion();
}
