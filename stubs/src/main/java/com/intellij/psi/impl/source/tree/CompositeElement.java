// Stand-in for the host's CompositeElement: an inner node of a syntax tree.
package com.intellij.psi.impl.source.tree;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;

public class CompositeElement extends TreeElement {
  private TreeElement myFirstChild;
  private TreeElement myLastChild;
  private PsiElement myPsi;

  public CompositeElement(@NotNull IElementType type) {
    super(type);
  }

  @Override
  public TreeElement getFirstChildNode() {
    return myFirstChild;
  }

  @Override
  public TreeElement getLastChildNode() {
    return myLastChild;
  }

  public void rawAddChildren(@NotNull TreeElement child) {
    child.myParent = this;
    child.myPrev = myLastChild;
    if (myLastChild == null) myFirstChild = child;
    else myLastChild.myNext = child;
    myLastChild = child;
  }

  public void addChild(@NotNull ASTNode child) {
    rawAddChildren((TreeElement)child);
  }

  @Override
  public @NotNull String getText() {
    StringBuilder text = new StringBuilder();
    for (ASTNode child = myFirstChild; child != null; child = child.getTreeNext()) text.append(child.getText());
    return text.toString();
  }

  public void setPsi(@NotNull PsiElement psi) {
    myPsi = psi;
  }

  @Override
  public PsiElement getPsi() {
    if (myPsi == null) myPsi = new ASTWrapperPsiElement(this);
    return myPsi;
  }
}
