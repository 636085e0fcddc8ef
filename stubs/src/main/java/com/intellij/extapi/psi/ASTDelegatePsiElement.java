// Stand-in for the host's ASTDelegatePsiElement: PSI that reads its tree through its node.
package com.intellij.extapi.psi;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.source.tree.SharedImplUtil;
import org.jetbrains.annotations.NotNull;


public abstract class ASTDelegatePsiElement extends UserDataHolderBase implements PsiElement {
  @Override
  public abstract ASTNode getNode();

  @Override
  public @NotNull Language getLanguage() {
    return getNode().getElementType().getLanguage();
  }

  @Override
  public PsiElement getParent() {
    return SharedImplUtil.psi(getNode().getTreeParent());
  }

  @Override
  public PsiElement getFirstChild() {
    return SharedImplUtil.psi(getNode().getFirstChildNode());
  }

  @Override
  public PsiElement getLastChild() {
    return SharedImplUtil.psi(getNode().getLastChildNode());
  }

  @Override
  public PsiElement getNextSibling() {
    return SharedImplUtil.psi(getNode().getTreeNext());
  }

  @Override
  public PsiElement getPrevSibling() {
    return SharedImplUtil.psi(getNode().getTreePrev());
  }

  @Override
  public PsiFile getContainingFile() {
    return SharedImplUtil.getContainingFile(getNode());
  }

  @Override
  public TextRange getTextRange() {
    return getNode().getTextRange();
  }

  @Override
  public String getText() {
    return getNode().getText();
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "(" + getNode().getElementType() + ")";
  }
}
