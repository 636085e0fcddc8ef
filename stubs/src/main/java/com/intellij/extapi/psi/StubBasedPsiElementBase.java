// Stand-in for the host's StubBasedPsiElementBase: PSI backed by a stub or by a tree node.
package com.intellij.extapi.psi;

import org.jetbrains.annotations.Nullable;
import com.intellij.psi.tree.IElementType;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.util.PsiTreeUtil;
import org.jetbrains.annotations.NotNull;

public class StubBasedPsiElementBase<T extends StubElement> extends ASTDelegatePsiElement {
  private volatile T myStub;
  private final ASTNode myNode;

  public StubBasedPsiElementBase(@NotNull T stub, @NotNull IStubElementType nodeType) {
    myStub = stub;
    myNode = null;
  }

  public StubBasedPsiElementBase(@NotNull ASTNode node) {
    myNode = node;
  }

  /**
   * For an element built from a stub this returns null, while the host loads the file's tree on
   * demand and binds the element to its node.
   */
  @Override
  public ASTNode getNode() {
    return myNode;
  }

  protected @Nullable PsiElement findChildByType(@NotNull IElementType type) {
    ASTNode child = getNode() == null ? null : getNode().findChildByType(type);
    return child == null ? null : child.getPsi();
  }

  public T getStub() {
    return myStub;
  }

  public T getGreenStub() {
    return myStub;
  }

  @Override
  public PsiElement getParent() {
    return myStub != null ? PsiTreeUtil.getStubOrPsiParent(this) : super.getParent();
  }
}
