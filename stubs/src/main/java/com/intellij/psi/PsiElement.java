// Stand-in for the host's PsiElement.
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

  @NotNull Project getProject();

  @NotNull Language getLanguage();

  PsiManager getManager();

  PsiElement @NotNull [] getChildren();

  PsiElement getParent();

  PsiElement getFirstChild();

  PsiElement getLastChild();

  PsiElement getNextSibling();

  PsiElement getPrevSibling();

  PsiFile getContainingFile();

  TextRange getTextRange();

  default @NotNull TextRange getTextRangeInParent() {
    PsiElement parent = getParent();
    return parent == null ? getTextRange() : getTextRange().shiftLeft(parent.getTextRange().getStartOffset());
  }

  int getTextLength();

  int getTextOffset();

  String getText();

  default @NotNull PsiElement getNavigationElement() {
    return this;
  }

  default PsiElement getOriginalElement() {
    return this;
  }

  ASTNode getNode();

  PsiElement replace(@NotNull PsiElement newElement) throws IncorrectOperationException;

  @Nullable PsiReference getReference();

  PsiReference @NotNull [] getReferences();

  boolean isValid();

  default boolean isEquivalentTo(PsiElement another) {
    return this == another;
  }

  default @Nullable Icon getIcon(int flags) {
    return null;
  }
}
