// Stand-in for the host's PsiElement: navigation and text are answered from the element's node, when it has one.
package com.intellij.psi;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.UserDataHolder;
import com.intellij.openapi.util.TextRange;
import com.intellij.util.IncorrectOperationException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import javax.swing.Icon;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public interface PsiElement extends UserDataHolder {
  PsiElement[] EMPTY_ARRAY = new PsiElement[0];
  /** User data of elements that keep none themselves. */
  Map<PsiElement, Map<Key<?>, Object>> USER_DATA = new WeakHashMap<>();

  /**
   * User data of every element sits in one shared weak map keyed by element equality, whereas
   * IntelliJ's elements each hold their own.
   */
  @Override
  @SuppressWarnings("unchecked")
  default <T> @Nullable T getUserData(@NotNull Key<T> key) {
    synchronized (USER_DATA) {
      Map<Key<?>, Object> data = USER_DATA.get(this);
      return data == null ? null : (T)data.get(key);
    }
  }

  @Override
  default <T> void putUserData(@NotNull Key<T> key, @Nullable T value) {
    synchronized (USER_DATA) {
      if (value != null) USER_DATA.computeIfAbsent(this, e -> new java.util.HashMap<>()).put(key, value);
      else if (USER_DATA.containsKey(this)) USER_DATA.get(this).remove(key);
    }
  }

  default ASTNode getNode() {
    return null;
  }

  default @NotNull Language getLanguage() {
    return getNode() != null ? getNode().getElementType().getLanguage() : Language.ANY;
  }

  /**
   * Null for a nodeless element, or for a file that does not override this; IntelliJ's getProject
   * never returns null.
   */
  default Project getProject() {
    PsiFile file = getContainingFile();
    return file == null || file == this ? null : file.getProject();
  }

  default PsiFile getContainingFile() {
    ASTNode root = getNode();
    if (root == null) return null;
    while (root.getTreeParent() != null) root = root.getTreeParent();
    return root.getPsi() instanceof PsiFile file ? file : null;
  }

  default PsiElement getParent() {
    ASTNode parent = getNode() != null ? getNode().getTreeParent() : null;
    return parent == null ? null : parent.getPsi();
  }

  default PsiElement getContext() {
    return getParent();
  }


  /** The PSI of the inner (non-token) child nodes. */
  default PsiElement @NotNull [] getChildren() {
    List<PsiElement> result = new ArrayList<>();
    for (ASTNode child = getNode() != null ? getNode().getFirstChildNode() : null; child != null; child = child.getTreeNext()) {
      if (!(child instanceof com.intellij.psi.impl.source.tree.LeafElement)) result.add(child.getPsi());
    }
    return result.toArray(EMPTY_ARRAY);
  }

  default @Nullable PsiElement getFirstChild() {
    ASTNode child = getNode() != null ? getNode().getFirstChildNode() : null;
    return child == null ? null : child.getPsi();
  }

  default @Nullable PsiElement getLastChild() {
    ASTNode child = getNode() != null ? getNode().getLastChildNode() : null;
    return child == null ? null : child.getPsi();
  }

  default @Nullable PsiElement getNextSibling() {
    ASTNode next = getNode() != null ? getNode().getTreeNext() : null;
    return next == null ? null : next.getPsi();
  }

  default @Nullable PsiElement getPrevSibling() {
    ASTNode prev = getNode() != null ? getNode().getTreePrev() : null;
    return prev == null ? null : prev.getPsi();
  }

  default String getText() {
    return getNode() != null ? getNode().getText() : "";
  }

  default TextRange getTextRange() {
    return getNode() != null ? getNode().getTextRange() : TextRange.EMPTY_RANGE;
  }

  default int getTextOffset() {
    return getTextRange().getStartOffset();
  }

  default int getTextLength() {
    return getText().length();
  }

  default int getStartOffsetInParent() {
    PsiElement parent = getParent();
    return getTextRange().getStartOffset() - (parent == null ? 0 : parent.getTextRange().getStartOffset());
  }

  default @NotNull TextRange getTextRangeInParent() {
    return TextRange.from(getStartOffsetInParent(), getTextLength());
  }

  default @Nullable PsiReference getReference() {
    return null;
  }

  default PsiReference @NotNull [] getReferences() {
    PsiReference reference = getReference();
    return reference == null ? PsiReference.EMPTY_ARRAY : new PsiReference[]{reference};
  }

  /**
   * Always true here, even after delete; IntelliJ's elements become invalid once removed from the
   * tree or reparsed away.
   */
  default boolean isValid() {
    return true;
  }

  /**
   * Always true here; in IntelliJ, elements of files made from text are not physical.
   */
  default boolean isPhysical() {
    return true;
  }

  default PsiElement getOriginalElement() {
    return this;
  }

  default PsiElement getNavigationElement() {
    return this;
  }

  default void accept(@NotNull PsiElementVisitor visitor) {
    visitor.visitElement(this);
  }

  default void acceptChildren(@NotNull PsiElementVisitor visitor) {
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      child.accept(visitor);
    }
  }

  default PsiElement addAfter(@NotNull PsiElement element, @Nullable PsiElement anchor) throws IncorrectOperationException {
    ASTNode before = anchor == null ? getNode().getFirstChildNode() : anchor.getNode().getTreeNext();
    getNode().addChild(element.getNode(), before);
    keepApart(anchor == null ? null : anchor.getNode(), element.getNode());
    keepApart(element.getNode(), before);
    return element;
  }

  default PsiElement addBefore(@NotNull PsiElement element, @Nullable PsiElement anchor) throws IncorrectOperationException {
    getNode().addChild(element.getNode(), anchor == null ? null : anchor.getNode());
    keepApart(element.getNode().getTreePrev(), element.getNode());
    keepApart(element.getNode(), anchor == null ? null : anchor.getNode());
    return element;
  }

  /** A space between two added-together nodes whose words would otherwise run into one (e.g. a type added before a name). */
  private static void keepApart(@Nullable ASTNode left, @Nullable ASTNode right) {
    if (left == null || right == null || left.getTextLength() == 0 || right.getTextLength() == 0) return;
    char last = left.getText().charAt(left.getTextLength() - 1), first = right.getText().charAt(0);
    if ((Character.isLetterOrDigit(last) || last == '_') && (Character.isLetterOrDigit(first) || first == '_')) {
      right.getTreeParent().addChild(new com.intellij.psi.impl.source.tree.PsiWhiteSpaceImpl(" "), right);
    }
  }

  default PsiElement replace(@NotNull PsiElement newElement) throws IncorrectOperationException {
    ASTNode parent = getNode() != null ? getNode().getTreeParent() : null;
    if (parent == null) throw new IncorrectOperationException("Cannot replace the root " + this);
    parent.replaceChild(getNode(), newElement.getNode());
    return newElement;
  }

  default void delete() throws IncorrectOperationException {
    ASTNode parent = getNode() != null ? getNode().getTreeParent() : null;
    if (parent == null) throw new IncorrectOperationException("Cannot delete the root " + this);
    parent.removeChild(getNode());
  }

  default PsiManager getManager() {
    return PsiManager.getInstance(getProject());
  }

  default boolean isEquivalentTo(PsiElement another) {
    return this == another;
  }

  default @Nullable Icon getIcon(int flags) {
    return null;
  }
}
