// Stand-in for the host's ASTWrapperPsiElement: a PSI element over an AST node.
package com.intellij.extapi.psi;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiReference;
import com.intellij.psi.tree.IElementType;
import com.intellij.util.IncorrectOperationException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ASTWrapperPsiElement implements PsiElement {
  private final ASTNode myNode;

  public ASTWrapperPsiElement(@NotNull ASTNode node) {
    myNode = node;
  }

  private static PsiElement psi(ASTNode node) {
    return node == null ? null : node.getPsi();
  }

  @Override
  public @NotNull ASTNode getNode() {
    return myNode;
  }

  @Override
  public @NotNull Project getProject() {
    PsiFile file = getContainingFile();
    if (file == null) throw new IllegalStateException("Element outside a file: " + this);
    return file.getProject();
  }

  @Override
  public @NotNull Language getLanguage() {
    return myNode.getElementType().getLanguage();
  }

  @Override
  public PsiManager getManager() {
    return PsiManager.getInstance(getProject());
  }

  @Override
  public PsiElement @NotNull [] getChildren() {
    List<PsiElement> result = new ArrayList<>();
    for (ASTNode child = myNode.getFirstChildNode(); child != null; child = child.getTreeNext()) {
      result.add(child.getPsi());
    }
    return result.toArray(PsiElement.EMPTY_ARRAY);
  }

  @Override
  public PsiElement getParent() {
    return psi(myNode.getTreeParent());
  }

  @Override
  public PsiElement getFirstChild() {
    return psi(myNode.getFirstChildNode());
  }

  @Override
  public PsiElement getLastChild() {
    return psi(myNode.getLastChildNode());
  }

  @Override
  public PsiElement getNextSibling() {
    return psi(myNode.getTreeNext());
  }

  @Override
  public PsiElement getPrevSibling() {
    return psi(myNode.getTreePrev());
  }

  @Override
  public PsiFile getContainingFile() {
    PsiElement parent = getParent();
    return parent instanceof PsiFile file ? file : parent == null ? null : parent.getContainingFile();
  }

  @Override
  public TextRange getTextRange() {
    return myNode.getTextRange();
  }

  @Override
  public int getTextLength() {
    return myNode.getTextLength();
  }

  @Override
  public int getTextOffset() {
    return myNode.getStartOffset();
  }

  @Override
  public String getText() {
    return myNode.getText();
  }

  protected @Nullable PsiElement findChildByType(@NotNull IElementType type) {
    return psi(myNode.findChildByType(type));
  }

  @Override
  public PsiElement replace(@NotNull PsiElement newElement) throws IncorrectOperationException {
    throw new IncorrectOperationException("The stand-in tree cannot be changed");
  }

  @Override
  public @Nullable PsiReference getReference() {
    return null;
  }

  @Override
  public PsiReference @NotNull [] getReferences() {
    return PsiReference.EMPTY_ARRAY;
  }

  @Override
  public boolean isValid() {
    return true;
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "(" + myNode.getElementType() + ")";
  }
}
