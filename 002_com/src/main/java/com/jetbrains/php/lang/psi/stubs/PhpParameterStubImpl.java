/*
 * Immutable parameter stub that stores each constructor argument and returns it from the matching
 * getter. packFlags builds the flags value from the parameter PSI before the stub exists.
 * Deprecation is held in its own field, while the superclass's deprecated-since slot is always
 * null here. The language-level bounds and the default-value presentation are kept as StringRef
 * and turned into strings when read.
 */
package com.jetbrains.php.lang.psi.stubs;

import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;
import com.intellij.util.io.StringRef;
import com.jetbrains.php.lang.psi.elements.Parameter;
import com.jetbrains.php.lang.psi.elements.PhpDeprecationAttributeOwner;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Parameter stub; flag bits are 1 optional, 2 passed by reference, 4 variadic, besides the doc comment bit.
 */
public class PhpParameterStubImpl extends PhpNamedStubBase<Parameter> implements PhpParameterStub, PhpAvailableInLanguageLevelRangeElement {
  @Nullable private final StringRef myDefaultValuePresentation;
  /**
   * Kept apart from the type handed to the superclass; getDeclaredType returns this one.
   */
  private final PhpType myDeclaredType;
  private final PhpType myDefaultValueType;
  private final boolean myPromotedField;
  private final int myPromotedFieldAccessIndex;
  @Nullable private final PhpDeprecationAttributeOwner.PhpDeprecationInfo myDeprecationInfo;
  @Nullable private final StringRef myLanguageLevelFrom;
  @Nullable private final StringRef myLanguageLevelTo;
  @Nullable private final PhpLanguageTypeMap myLanguageTypeMap;
  private final boolean myComputableCompileTimeDefaultValue;

  public PhpParameterStubImpl(StubElement parent, @NotNull IStubElementType elementType, StringRef name, short flags, PhpType type,
                              @Nullable StringRef defaultValuePresentation, PhpType declaredType, PhpType defaultValueType,
                              boolean promotedField, int promotedFieldAccessIndex,
                              @Nullable PhpDeprecationAttributeOwner.PhpDeprecationInfo deprecationInfo,
                              @Nullable StringRef languageLevelFrom, @Nullable StringRef languageLevelTo,
                              @Nullable PhpLanguageTypeMap languageTypeMap, boolean computableCompileTimeDefaultValue) {
    // No deprecated-since reference is passed; deprecation lives in myDeprecationInfo instead.
    super(parent, elementType, name, type, flags, null);
    myDefaultValuePresentation = defaultValuePresentation;
    myDeclaredType = declaredType;
    myDefaultValueType = defaultValueType;
    myPromotedField = promotedField;
    myPromotedFieldAccessIndex = promotedFieldAccessIndex;
    myDeprecationInfo = deprecationInfo;
    myLanguageLevelFrom = languageLevelFrom;
    myLanguageLevelTo = languageLevelTo;
    myLanguageTypeMap = languageTypeMap;
    myComputableCompileTimeDefaultValue = computableCompileTimeDefaultValue;
  }

  public static short packFlags(@NotNull Parameter psi) {
    // Starts from the doc-comment bit, so the three bits below are added on top of it.
    short f = packDocCommentPresence(psi);
    if (psi.isOptional()) {
      // For example, an optional variadic parameter gets 1 | 4 = 5, plus the doc-comment bit when
      // that is set.
      f |= 1;
    }
    if (psi.isPassByRef()) {
      f |= 2;
    }
    if (psi.isVariadic()) {
      f |= 4;
    }
    return f;
  }

  @Nullable
  @Override
  public String getDefaultValuePresentation() {
    // StringRef.toString gives null for a null reference, so an absent presentation reads as null.
    return StringRef.toString(myDefaultValuePresentation);
  }

  @NotNull
  @Override
  public PhpType getDeclaredType() {
    return myDeclaredType;
  }

  @Override
  public PhpType getDefaultValueType() {
    return myDefaultValueType;
  }

  @Override
  public boolean isPromotedField() {
    return myPromotedField;
  }

  @Override
  public int getPromotedFieldAccessIndex() {
    return myPromotedFieldAccessIndex;
  }

  @Nullable
  public PhpDeprecationAttributeOwner.PhpDeprecationInfo getDeprecationInfo() {
    return myDeprecationInfo;
  }

  @Nullable
  @Override
  public String getAvailableInLanguageLevelFrom() {
    // Both bounds of the language-level range use the same null-through conversion.
    return StringRef.toString(myLanguageLevelFrom);
  }

  @Nullable
  @Override
  public String getAvailableInLanguageLevelTo() {
    return StringRef.toString(myLanguageLevelTo);
  }

  @Nullable
  @Override
  public PhpLanguageTypeMap getLanguageTypeMap() {
    return myLanguageTypeMap;
  }

  /**
   * Not part of PhpParameterStub, so callers need this class to reach it.
   */
  public boolean isComputableCompileTimeDefaultValue() {
    return myComputableCompileTimeDefaultValue;
  }
}
