// Stand-in for the host's ASTWrapperPsiElement: a PSI element over an inner node.
package com.intellij.extapi.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class ASTWrapperPsiElement extends ASTDelegatePsiElement {
  private final ASTNode myNode;

  public ASTWrapperPsiElement(@NotNull ASTNode node) {
    myNode = node;
  }

  @Override
  public @NotNull ASTNode getNode() {
    return myNode;
  }

  protected @Nullable <T> T findChildByClass(@NotNull Class<T> aClass) {
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (aClass.isInstance(child)) return aClass.cast(child);
    }
    return null;
  }

  protected @NotNull <T> T findNotNullChildByClass(@NotNull Class<T> aClass) {
    T child = findChildByClass(aClass);
    if (child == null) throw new IllegalStateException("No child of " + aClass.getName() + " in " + this + ": " + getText());
    return child;
  }

  protected @Nullable PsiElement findChildByType(@NotNull IElementType type) {
    ASTNode child = myNode.findChildByType(type);
    return child == null ? null : child.getPsi();
  }

  protected @NotNull PsiElement findNotNullChildByType(@NotNull IElementType type) {
    PsiElement child = findChildByType(type);
    if (child == null) throw new IllegalStateException("No child of type " + type + " in " + this + ": " + getText());
    return child;
  }

}
