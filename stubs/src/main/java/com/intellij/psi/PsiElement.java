// Stand-in for the host's PsiElement: navigation, text and tree edits are answered from the element's node.
package com.intellij.psi;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.util.IncorrectOperationException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import javax.swing.Icon;
import java.util.ArrayList;
import java.util.List;

public interface PsiElement {
  PsiElement[] EMPTY_ARRAY = new PsiElement[0];

  /** The syntax tree node of the element; an element not parsed from text (a directory, a tag read by the JDK's parser) has none. */
  default ASTNode getNode() {
    return null;
  }

  default @NotNull Language getLanguage() {
    return getNode().getElementType().getLanguage();
  }

  default Project getProject() {
    PsiFile file = getContainingFile();
    return file == null || file == this ? null : file.getProject();
  }

  default @Nullable PsiFile getContainingFile() {
    ASTNode root = getNode();
    while (root.getTreeParent() != null) root = root.getTreeParent();
    return root.getPsi() instanceof PsiFile ? (PsiFile)root.getPsi() : null;
  }

  default @Nullable PsiElement getParent() {
    ASTNode parent = getNode().getTreeParent();
    return parent == null ? null : parent.getPsi();
  }

  /** The PSI of the inner (non-token) child nodes. */
  default PsiElement @NotNull [] getChildren() {
    List<PsiElement> result = new ArrayList<>();
    for (ASTNode child = getNode().getFirstChildNode(); child != null; child = child.getTreeNext()) {
      if (!(child instanceof com.intellij.psi.impl.source.tree.LeafElement)) result.add(child.getPsi());
    }
    return result.toArray(EMPTY_ARRAY);
  }

  default @Nullable PsiElement getFirstChild() {
    ASTNode child = getNode().getFirstChildNode();
    return child == null ? null : child.getPsi();
  }

  default @Nullable PsiElement getLastChild() {
    ASTNode child = getNode().getLastChildNode();
    return child == null ? null : child.getPsi();
  }

  default @Nullable PsiElement getNextSibling() {
    ASTNode next = getNode().getTreeNext();
    return next == null ? null : next.getPsi();
  }

  default @Nullable PsiElement getPrevSibling() {
    ASTNode prev = getNode().getTreePrev();
    return prev == null ? null : prev.getPsi();
  }

  default String getText() {
    return getNode().getText();
  }

  default int getTextLength() {
    return getNode().getTextLength();
  }

  default TextRange getTextRange() {
    return getNode().getTextRange();
  }

  default int getTextOffset() {
    return getNode().getStartOffset();
  }

  default int getStartOffsetInParent() {
    ASTNode parent = getNode().getTreeParent();
    return getNode().getStartOffset() - (parent == null ? 0 : parent.getStartOffset());
  }

  default @NotNull TextRange getTextRangeInParent() {
    return TextRange.from(getStartOffsetInParent(), getTextLength());
  }

  default boolean textMatches(@NotNull CharSequence text) {
    return getText().contentEquals(text);
  }

  default boolean isValid() {
    return true;
  }

  default @NotNull PsiElement getNavigationElement() {
    return this;
  }

  default @Nullable PsiReference getReference() {
    return null;
  }

  default PsiReference @NotNull [] getReferences() {
    PsiReference reference = getReference();
    return reference == null ? PsiReference.EMPTY_ARRAY : new PsiReference[]{reference};
  }

  default void accept(@NotNull PsiElementVisitor visitor) {
    visitor.visitElement(this);
  }

  default void acceptChildren(@NotNull PsiElementVisitor visitor) {
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) child.accept(visitor);
  }

  default PsiElement replace(@NotNull PsiElement newElement) throws IncorrectOperationException {
    ASTNode parent = getNode().getTreeParent();
    if (parent == null) throw new IncorrectOperationException("Cannot replace the root " + this);
    parent.replaceChild(getNode(), newElement.getNode());
    return newElement;
  }

  default void delete() throws IncorrectOperationException {
    ASTNode parent = getNode().getTreeParent();
    if (parent == null) throw new IncorrectOperationException("Cannot delete the root " + this);
    parent.removeChild(getNode());
  }

  default PsiManager getManager() {
    return PsiManager.getInstance(getProject());
  }

  default PsiElement getOriginalElement() {
    return this;
  }

  default boolean isEquivalentTo(PsiElement another) {
    return this == another;
  }

  default @Nullable Icon getIcon(int flags) {
    return null;
  }
}
