/*
 * Holds the data of one PHP method stub: the values that createStub or deserialize pass in, plus a
 * flag short kept by the superclass. packFlags builds that short from a Method's PSI.
 * isReturningByReference reads bit 0x20 back, and the other modifier queries are handed to the
 * superclass. Language-level bounds are stored as StringRef and turned into strings when read. The
 * custom index map, annotated non-null, is the map whose emptiness indexStub checks.
 */
package com.jetbrains.php.lang.psi.stubs;

import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;
import com.intellij.util.io.StringRef;
import com.jetbrains.php.lang.psi.elements.Method;
import com.jetbrains.php.lang.psi.elements.PhpDeprecationAttributeOwner;
import com.jetbrains.php.lang.psi.elements.PhpModifier;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PhpMethodStubImpl extends PhpMemberStubImpl<Method> implements PhpMethodStub, PhpAvailableInLanguageLevelRangeElement, PhpCustomIndexAwareStub {
  private final Collection<String> myDocExceptions;
  private final PhpType myDeclaredType;
  @Nullable
  private final PhpDeprecationAttributeOwner.PhpDeprecationInfo myDeprecationInfo;
  @Nullable
  private final StringRef myLanguageLevelFrom;
  @Nullable
  private final StringRef myLanguageLevelTo;
  private final PhpLanguageTypeMap myLanguageTypeMap;
  @NotNull
  private final Int2ObjectMap<Object> myCustomIndexMap;

  /**
   * Stores the given references directly; type may be null when the type gist is enabled.
   */
  public PhpMethodStubImpl(StubElement parent,
                           @NotNull IStubElementType elementType,
                           StringRef name,
                           short flags,
                           PhpType type,
                           @NotNull Collection<String> docExceptions,
                           StringRef deprecatedSinceRef,
                           PhpType declaredType,
                           @Nullable PhpDeprecationAttributeOwner.PhpDeprecationInfo deprecationInfo,
                           @Nullable StringRef languageLevelFrom,
                           @Nullable StringRef languageLevelTo,
                           @Nullable PhpLanguageTypeMap languageTypeMap,
                           @NotNull Int2ObjectMap<Object> customIndexMap) {
    super(parent, elementType, name, flags, deprecatedSinceRef, type);
    myDocExceptions = docExceptions;
    myDeclaredType = declaredType;
    myDeprecationInfo = deprecationInfo;
    myLanguageLevelFrom = languageLevelFrom;
    myLanguageLevelTo = languageLevelTo;
    myLanguageTypeMap = languageTypeMap;
    myCustomIndexMap = customIndexMap;
  }

  /**
   * These modifier overrides only forward to the superclass implementations.
   */
  @Override
  public boolean isStatic() {
    return super.isStatic();
  }

  @Override
  public boolean isFinal() {
    return super.isFinal();
  }

  @Override
  public boolean isAbstract() {
    return super.isAbstract();
  }

  @Override
  public boolean isPrivate() {
    return super.isPrivate();
  }

  @Override
  public boolean isProtected() {
    return super.isProtected();
  }

  @Override
  public boolean isReturningByReference() {
    // Bit 0x20 is set by packFlags when the method returns by reference.
    return (myFlags & 0x20) != 0;
  }

  @Override
  @Nullable
  public PhpDeprecationAttributeOwner.PhpDeprecationInfo getDeprecationInfo() {
    return myDeprecationInfo;
  }

  @NotNull
  @Override
  public PhpType getDeclaredType() {
    return myDeclaredType;
  }

  @NotNull
  @Override
  public Collection<String> getDocExceptions() {
    return myDocExceptions;
  }

  @Nullable
  @Override
  public String getAvailableInLanguageLevelFrom() {
    // Returns null when no bound was stored, and otherwise the string held by the StringRef.
    return myLanguageLevelFrom != null ? myLanguageLevelFrom.getString() : null;
  }

  @Nullable
  @Override
  public String getAvailableInLanguageLevelTo() {
    return myLanguageLevelTo != null ? myLanguageLevelTo.getString() : null;
  }

  @Nullable
  @Override
  public PhpLanguageTypeMap getLanguageTypeMap() {
    return this.myLanguageTypeMap;
  }

  @NotNull
  @Override
  public Int2ObjectMap<Object> getCustomIndexMap() {
    return myCustomIndexMap;
  }

  // bits: 1 static, 2 abstract, 4 final, 8 private, 0x10 protected, 0x20 returns by reference
  public static short packFlags(@NotNull Method psi) {
    // Starts from HAS_DOC_COMMENT (0x2000) or 0 and then ORs in the modifier bits; for example, a
    // documented private static method packs to 0x2000 | 1 | 8 = 0x2009. The highest bit used,
    // INTERNAL (0x4000), keeps the short non-negative.
    short f = packDocCommentPresence(psi);
    if (psi.isStatic()) {
      f |= 1;
    }
    if (psi.isAbstract()) {
      f |= 2;
    }
    if (psi.isFinal()) {
      f |= 4;
    }
    // getAccess returns a single value, so at most one of the private bit (8) and the protected
    // bit (0x10) is set.
    if (psi.getAccess() == PhpModifier.Access.PRIVATE) {
      f |= 8;
    }
    if (psi.getAccess() == PhpModifier.Access.PROTECTED) {
      f |= 0x10;
    }
    if (psi.isInternal()) {
      f |= INTERNAL;
    }
    if (psi.isReturningByReference()) {
      f |= 0x20;
    }
    return f;
  }
}
