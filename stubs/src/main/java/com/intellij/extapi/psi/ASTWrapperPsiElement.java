// Stand-in for the host's ASTWrapperPsiElement.
package com.intellij.extapi.psi;

import com.intellij.lang.ASTNode;
import org.jetbrains.annotations.NotNull;

public class ASTWrapperPsiElement extends ASTDelegatePsiElement {
  private final ASTNode myNode;

  public ASTWrapperPsiElement(@NotNull ASTNode node) {
    myNode = node;
  }

  @Override
  public @NotNull ASTNode getNode() {
    return myNode;
  }
}
