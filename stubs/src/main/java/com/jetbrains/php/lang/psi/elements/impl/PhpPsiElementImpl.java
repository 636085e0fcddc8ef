// Stand-in for the host's PhpPsiElementImpl.
package com.jetbrains.php.lang.psi.elements.impl;

import com.intellij.extapi.psi.StubBasedPsiElementBase;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;
import com.jetbrains.php.lang.psi.elements.PhpPsiElement;
import com.jetbrains.php.lang.psi.visitors.PhpElementVisitor;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpPsiElementImpl<T extends StubElement> extends StubBasedPsiElementBase<T> implements PhpPsiElement {
  public PhpPsiElementImpl(@NotNull ASTNode node) {
    super(node);
  }

  public PhpPsiElementImpl(@NotNull T stub, @NotNull IStubElementType nodeType) {
    super(stub, nodeType);
  }

  public static @Nullable PhpPsiElement findNextPhpPsiElement(@Nullable PsiElement element) {
    while (element != null && !(element instanceof PhpPsiElement)) element = element.getNextSibling();
    return (PhpPsiElement)element;
  }

  public static @Nullable PhpPsiElement findPrevPhpPsiElement(@Nullable PsiElement element) {
    while (element != null && !(element instanceof PhpPsiElement)) element = element.getPrevSibling();
    return (PhpPsiElement)element;
  }

  @Override
  public PhpPsiElement getFirstPsiChild() {
    return findNextPhpPsiElement(getFirstChild());
  }

  @Override
  public PhpPsiElement getNextPsiSibling() {
    return findNextPhpPsiElement(getNextSibling());
  }

  @Override
  public PhpPsiElement getPrevPsiSibling() {
    return findPrevPhpPsiElement(getPrevSibling());
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof PhpElementVisitor phpVisitor) phpVisitor.visitPhpElement(this);
    else visitor.visitElement(this);
  }
}
