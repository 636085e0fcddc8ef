// Stand-in for the host's MethodImpl: a method read from its stub; without one nothing is parsed, so it has no modifiers.
package com.jetbrains.php.lang.psi.elements.impl;

import com.intellij.psi.PsiElement;
import com.jetbrains.php.lang.psi.PhpPsiUtil;
import com.jetbrains.php.lang.psi.elements.Method;
import com.jetbrains.php.lang.psi.elements.Parameter;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import com.jetbrains.php.lang.psi.elements.PhpDeprecationAttributeOwner;
import com.jetbrains.php.lang.psi.elements.PhpModifier;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;
import com.jetbrains.php.lang.psi.stubs.PhpMethodStub;
import com.jetbrains.php.lang.psi.stubs.PhpMethodStubImpl;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Collection;
import java.util.Collections;

public class MethodImpl extends PhpNamedElementImpl<PhpMethodStub> implements Method, PhpDeprecationAttributeOwner {
  public MethodImpl(@NotNull PhpMethodStub stub) {
    super(stub, stub.getStubType());
  }

  @Override
  public boolean isStatic() {
    return getStub() != null && getStub().isStatic();
  }

  @Override
  public boolean isAbstract() {
    return getStub() != null && getStub().isAbstract();
  }

  @Override
  public boolean isFinal() {
    return getStub() != null && getStub().isFinal();
  }

  @Override
  public boolean isInternal() {
    return getStub() != null && getStub().isInternal();
  }

  @Override
  public boolean isReturningByReference() {
    return getStub() != null && getStub().isReturningByReference();
  }

  @Override
  public @NotNull PhpModifier.Access getAccess() {
    if (getStub() != null && getStub().isPrivate()) return PhpModifier.Access.PRIVATE;
    if (getStub() != null && getStub().isProtected()) return PhpModifier.Access.PROTECTED;
    return PhpModifier.Access.PUBLIC;
  }

  @Override
  public @NotNull PhpType getDeclaredType() {
    return getStub() != null ? getStub().getDeclaredType() : PhpType.EMPTY;
  }

  @Override
  public @NotNull Collection<String> getDocExceptions() {
    return getStub() != null ? getStub().getDocExceptions() : Collections.emptyList();
  }

  @Override
  public @Nullable PhpDeprecationInfo getDeprecationInfo() {
    return getStub() != null ? getStub().getDeprecationInfo() : null;
  }

  public @Nullable String getAvailableInLanguageLevelFrom() {
    return getStub() instanceof PhpMethodStubImpl stub ? stub.getAvailableInLanguageLevelFrom() : null;
  }

  public @Nullable String getAvailableInLanguageLevelTo() {
    return getStub() instanceof PhpMethodStubImpl stub ? stub.getAvailableInLanguageLevelTo() : null;
  }

  @Override
  public Parameter[] getParameters() {
    return PhpPsiUtil.findChildrenNonStrict(this, Parameter.class).toArray(Parameter.EMPTY_ARRAY);
  }

  @Override
  public PhpClass getContainingClass() {
    PsiElement parent = getParent();
    return parent instanceof PhpClass phpClass ? phpClass : null;
  }
}
