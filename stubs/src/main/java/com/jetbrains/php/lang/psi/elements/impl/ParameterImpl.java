// Stand-in for the host's ParameterImpl: a parameter read from its stub; without one only its name is read from its tree.
package com.jetbrains.php.lang.psi.elements.impl;

import com.intellij.lang.ASTNode;
import com.jetbrains.php.lang.psi.elements.Parameter;
import com.jetbrains.php.lang.psi.elements.PhpDeprecationAttributeOwner;
import com.jetbrains.php.lang.psi.elements.PhpModifier;
import com.jetbrains.php.lang.psi.elements.PhpPsiElement;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;
import com.jetbrains.php.lang.psi.stubs.PhpLanguageTypeMap;
import com.jetbrains.php.lang.psi.stubs.PhpMethodStub;
import com.jetbrains.php.lang.psi.stubs.PhpParameterStub;
import com.jetbrains.php.lang.psi.stubs.PhpParameterStubImpl;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ParameterImpl extends PhpNamedElementImpl<PhpParameterStub> implements Parameter, PhpDeprecationAttributeOwner {
  public ParameterImpl(@NotNull ASTNode node) {
    super(node);
  }

  public ParameterImpl(@NotNull PhpParameterStub stub) {
    super(stub, stub.getStubType());
  }

  /**
   * Without a stub, every flag reads as unset, so a parameter built from the tree is never
   * optional, by reference or variadic here. The real element reads these from its tree too, such
   * as a default value, & or the ... marker.
   */
  private boolean flag(int bit) {
    return getStub() != null && (getStub().getFlags() & bit) != 0;
  }

  @Override
  public boolean isOptional() {
    return flag(1);
  }

  @Override
  public boolean isPassByRef() {
    return flag(2);
  }

  @Override
  public boolean isVariadic() {
    return flag(4);
  }

  /**
   * Without a stub, the default value, the declared type and the default type give null or empty,
   * not what the tree holds.
   */
  @Override
  public @Nullable String getDefaultValuePresentation() {
    return getStub() != null ? getStub().getDefaultValuePresentation() : null;
  }

  @Override
  public boolean isPromotedField() {
    return getStub() != null && getStub().isPromotedField();
  }

  @Override
  public @Nullable PhpModifier.Access getPromotedFieldAccess() {
    return isPromotedField() ? PhpModifier.Access.values()[getStub().getPromotedFieldAccessIndex()] : null;
  }

  public @NotNull PhpType getDeclaredTypeWithPrimitiveTypesNotTransformed() {
    return getStub() != null ? getStub().getDeclaredType() : PhpType.EMPTY;
  }

  public @NotNull PhpType getDefaultValueType() {
    PhpType type = getStub() != null ? getStub().getDefaultValueType() : null;
    return type != null ? type : PhpType.EMPTY;
  }

  @Override
  public @Nullable PhpDeprecationInfo getDeprecationInfo() {
    return getStub() instanceof PhpParameterStubImpl stub ? stub.getDeprecationInfo() : null;
  }

  public @Nullable String getAvailableInLanguageLevelFrom() {
    return getStub() instanceof PhpParameterStubImpl stub ? stub.getAvailableInLanguageLevelFrom() : null;
  }

  public @Nullable String getAvailableInLanguageLevelTo() {
    return getStub() instanceof PhpParameterStubImpl stub ? stub.getAvailableInLanguageLevelTo() : null;
  }

  public boolean isComputableCompileTimeDefaultValue() {
    return getStub() instanceof PhpParameterStubImpl stub && stub.isComputableCompileTimeDefaultValue();
  }

  public static @Nullable PhpLanguageTypeMap getLanguageLevelTypeMap(@NotNull PhpPsiElement element) {
    Object stub = element instanceof PhpPsiElementImpl<?> impl ? impl.getStub() : null;
    if (stub instanceof PhpParameterStub parameterStub) return parameterStub.getLanguageTypeMap();
    return stub instanceof PhpMethodStub methodStub ? methodStub.getLanguageTypeMap() : null;
  }
}
