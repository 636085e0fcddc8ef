// Stand-in for the host's MethodImpl: a method read from its stub, or without one from its tree (its modifiers from its modifier list).
package com.jetbrains.php.lang.psi.elements.impl;

import com.intellij.lang.ASTNode;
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
  public MethodImpl(@NotNull ASTNode node) {
    super(node);
  }

  public MethodImpl(@NotNull PhpMethodStub stub) {
    super(stub, stub.getStubType());
  }

  /** Without a stub: whether the modifier list of the tree holds the word. */
  private boolean hasModifier(String word) {
    ASTNode list = getNode() == null ? null : getNode().findChildByType(com.jetbrains.php.lang.parser.PhpElementTypes.MODIFIER_LIST);
    return list != null && java.util.Arrays.asList(list.getText().toLowerCase(java.util.Locale.ROOT).split("\\s+")).contains(word);
  }

  @Override
  public boolean isStatic() {
    return getStub() != null ? getStub().isStatic() : hasModifier("static");
  }

  @Override
  public boolean isAbstract() {
    return getStub() != null ? getStub().isAbstract() : hasModifier("abstract");
  }

  @Override
  public boolean isFinal() {
    return getStub() != null ? getStub().isFinal() : hasModifier("final");
  }

  /**
   * Without a stub, these members give false, empty or null even where the tree says otherwise.
   * The real element reads internal, by-reference return, return type, doc exceptions and
   * deprecation from its tree as well as from its stub.
   */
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
    if (getStub() != null ? getStub().isPrivate() : hasModifier("private")) return PhpModifier.Access.PRIVATE;
    if (getStub() != null ? getStub().isProtected() : hasModifier("protected")) return PhpModifier.Access.PROTECTED;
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
