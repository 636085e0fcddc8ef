// Stand-in for the host's CompositeElement: an inner node; its PSI comes from the language's parser definition.
package com.intellij.psi.impl.source.tree;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class CompositeElement extends TreeElement {
  private TreeElement myFirstChild;
  private TreeElement myLastChild;
  private PsiElement myPsi;

  public CompositeElement(@NotNull IElementType type) {
    super(type);
  }

  @Override
  public @NotNull String getText() {
    StringBuilder result = new StringBuilder();
    for (TreeElement child = myFirstChild; child != null; child = child.myNext) result.append(child.getText());
    return result.toString();
  }

  @Override
  public int getTextLength() {
    int length = 0;
    for (TreeElement child = myFirstChild; child != null; child = child.myNext) length += child.getTextLength();
    return length;
  }

  @Override
  public ASTNode getFirstChildNode() {
    return myFirstChild;
  }

  @Override
  public ASTNode getLastChildNode() {
    return myLastChild;
  }

  @Override
  public ASTNode @NotNull [] getChildren(TokenSet filter) {
    List<ASTNode> result = new ArrayList<>();
    for (TreeElement child = myFirstChild; child != null; child = child.myNext) {
      if (filter == null || filter.contains(child.getElementType())) result.add(child);
    }
    return result.toArray(EMPTY_ARRAY);
  }

  @Override
  public ASTNode findChildByType(@NotNull IElementType type) {
    for (TreeElement child = myFirstChild; child != null; child = child.myNext) {
      if (child.getElementType() == type) return child;
    }
    return null;
  }

  @Override
  public void addChild(@NotNull ASTNode child) {
    addChild(child, null);
  }

  @Override
  public void addChild(@NotNull ASTNode child, ASTNode anchorBefore) {
    TreeElement node = (TreeElement)child;
    if (node.myParent != null) node.myParent.removeChild(node);
    TreeElement anchor = (TreeElement)anchorBefore;
    node.myParent = this;
    node.myNext = anchor;
    node.myPrev = anchor == null ? myLastChild : anchor.myPrev;
    if (node.myPrev == null) myFirstChild = node; else node.myPrev.myNext = node;
    if (anchor == null) myLastChild = node; else anchor.myPrev = node;
  }

  /**
   * Adds only this one node, first taking it from any former parent; the platform's rawAddChildren
   * appends the node together with every sibling that follows it.
   */
  public void rawAddChildren(@NotNull TreeElement child) {
    addChild(child, null);
  }

  @Override
  public void removeChild(@NotNull ASTNode child) {
    TreeElement node = (TreeElement)child;
    if (node.myParent != this) throw new IllegalArgumentException(child + " is not a child of " + this);
    if (node.myPrev == null) myFirstChild = node.myNext; else node.myPrev.myNext = node.myNext;
    if (node.myNext == null) myLastChild = node.myPrev; else node.myNext.myPrev = node.myPrev;
    node.myParent = null;
    node.myPrev = node.myNext = null;
  }

  @Override
  public void replaceChild(@NotNull ASTNode oldChild, @NotNull ASTNode newChild) {
    ASTNode anchor = oldChild.getTreeNext();
    removeChild(oldChild);
    addChild(newChild, anchor);
  }

  public void setPsi(PsiElement psi) {
    myPsi = psi;
  }

  @Override
  public PsiElement getPsi() {
    if (myPsi == null && !(getElementType() instanceof IFileElementType)) {
      ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(getElementType().getLanguage());
      myPsi = definition != null ? definition.createElement(this) : new ASTWrapperPsiElement(this);
    }
    return myPsi;
  }
}
