/*
 * Base for PHP named-element stubs. It keeps an optional type, a flag short and an optional
 * deprecated-since string. The two high flag bits, INTERNAL and HAS_DOC_COMMENT, are defined here
 * and read by isInternal and hasDocComment; subclasses such as the method stub fill the low bits,
 * and packDocCommentPresence gives the starting value.
 */
package com.jetbrains.php.lang.psi.stubs;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.NamedStubBase;
import com.intellij.psi.stubs.StubElement;
import com.intellij.util.io.StringRef;
import com.jetbrains.php.lang.psi.elements.PhpNamedElement;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class PhpNamedStubBase<T extends PhpNamedElement> extends NamedStubBase<T> implements PhpNamedStub<T> {
  private final PhpType type;
  protected final short myFlags;
  /**
   * These two bits sit above the method modifier bits 0x01 to 0x20, so the two sets never collide.
   */
  static final short INTERNAL = 0x4000;
  static final short HAS_DOC_COMMENT = 0x2000;
  @Nullable private final StringRef myDeprecatesSinceRef;


  protected PhpNamedStubBase(StubElement parent,
                             @NotNull final IStubElementType elementType,
                             final StringRef name,
                             final PhpType type,
                             final short flags,
                             @Nullable StringRef deprecatesSinceRef) {
    super(parent, elementType, name);
    this.type = type;
    myFlags = flags;
    myDeprecatesSinceRef = deprecatesSinceRef;
  }

  @Override
  public PhpType getType() {
    // A null stored type stays null; otherwise the caller gets the result of createImmutableType
    // on the stored type rather than the field itself.
    if (type == null) {
      return null;
    }

    return type.createImmutableType();
  }

  @Override
  @Nullable
  public String getDeprecatedSinceVersion() {
    // StringUtil.nullize turns an empty string into null, so an empty version and a missing one
    // both read as null.
    return myDeprecatesSinceRef != null ? StringUtil.nullize(myDeprecatesSinceRef.getString()) : null;
  }

  @Override
  public boolean isInternal() {
    return (myFlags & INTERNAL) != 0;
  }

  @Override
  public short getFlags() {
    return myFlags;
  }

  public boolean hasDocComment() {
    return (myFlags & HAS_DOC_COMMENT) != 0;
  }

  public static short packDocCommentPresence(PhpNamedElement psi) {
    return psi.getDocComment() != null ? PhpNamedStubBase.HAS_DOC_COMMENT : 0;
  }

}
