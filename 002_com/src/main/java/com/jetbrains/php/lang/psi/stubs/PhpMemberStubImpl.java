/*
 * Base stub for class members that decodes modifiers from the packed flags kept by
 * PhpNamedStubBase.
 */
package com.jetbrains.php.lang.psi.stubs;

import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;
import com.intellij.util.io.StringRef;
import com.jetbrains.php.lang.psi.elements.PhpClassMember;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;

/**
 * Class member stub; the low flag bits are 1 static, 2 abstract, 4 final, 8 private, 0x10 protected.
 */
public abstract class PhpMemberStubImpl<T extends PhpClassMember> extends PhpNamedStubBase<T> {
  protected PhpMemberStubImpl(StubElement parent, IStubElementType elementType, StringRef name, short flags,
                              StringRef deprecatedSinceRef, PhpType type) {
    // The superclass takes the type before the flags, an order different from this constructor's
    // parameters.
    super(parent, elementType, name, type, flags, deprecatedSinceRef);
  }

  public boolean isStatic() {
    // Each check tests one bit on its own, so 0x11 reads as both static and protected.
    return (myFlags & 1) != 0;
  }

  public boolean isAbstract() {
    return (myFlags & 2) != 0;
  }

  public boolean isFinal() {
    return (myFlags & 4) != 0;
  }

  public boolean isPrivate() {
    return (myFlags & 8) != 0;
  }

  public boolean isProtected() {
    return (myFlags & 0x10) != 0;
  }
}
