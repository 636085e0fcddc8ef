// Stand-in for the host's PsiElement: a node of a parsed file.
package com.intellij.psi;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.util.IncorrectOperationException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import javax.swing.Icon;

public interface PsiElement {
  PsiElement[] EMPTY_ARRAY = new PsiElement[0];

  PsiElement[] getChildren();

  @Nullable PsiFile getContainingFile();

  Project getProject();

  default PsiElement getNavigationElement() {
    return this;
  }

  default @NotNull Language getLanguage() {
    return Language.ANY;
  }

  default PsiManager getManager() {
    return PsiManager.getInstance(getProject());
  }

  default PsiElement getParent() {
    return null;
  }

  default PsiElement getFirstChild() {
    PsiElement[] children = getChildren();
    return children.length == 0 ? null : children[0];
  }

  default PsiElement getLastChild() {
    PsiElement[] children = getChildren();
    return children.length == 0 ? null : children[children.length - 1];
  }

  default PsiElement getNextSibling() {
    return null;
  }

  default PsiElement getPrevSibling() {
    return null;
  }

  default TextRange getTextRange() {
    return null;
  }

  default @NotNull TextRange getTextRangeInParent() {
    PsiElement parent = getParent();
    return parent == null ? getTextRange() : getTextRange().shiftLeft(parent.getTextRange().getStartOffset());
  }

  default int getTextLength() {
    String text = getText();
    return text == null ? 0 : text.length();
  }

  default int getTextOffset() {
    TextRange range = getTextRange();
    return range == null ? 0 : range.getStartOffset();
  }

  default String getText() {
    return null;
  }

  default PsiElement getOriginalElement() {
    return this;
  }

  default ASTNode getNode() {
    return null;
  }

  default PsiElement replace(@NotNull PsiElement newElement) throws IncorrectOperationException {
    throw new IncorrectOperationException("Cannot replace " + this);
  }

  default @Nullable PsiReference getReference() {
    return null;
  }

  default PsiReference @NotNull [] getReferences() {
    return PsiReference.EMPTY_ARRAY;
  }

  default boolean isValid() {
    return true;
  }

  default boolean isEquivalentTo(PsiElement another) {
    return this == another;
  }

  default @Nullable Icon getIcon(int flags) {
    return null;
  }
}
