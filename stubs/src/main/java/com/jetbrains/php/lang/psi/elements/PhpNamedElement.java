// Stand-in for the host's PhpNamedElement.
package com.jetbrains.php.lang.psi.elements;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNameIdentifierOwner;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiNamedElement;
import com.jetbrains.php.lang.documentation.phpdoc.psi.PhpDocComment;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PhpNamedElement extends PhpTypedElement, PsiNamedElement, PsiNameIdentifierOwner {
  String getName();

  @Nullable ASTNode getNameNode();

  @Override
  default @Nullable PsiElement getNameIdentifier() {
    ASTNode node = getNameNode();
    return node == null ? null : node.getPsi();
  }

  @NotNull String getFQN();

  /** The namespace of the element, with leading and trailing backslashes. */
  default @NotNull String getNamespaceName() {
    String fqn = getFQN();
    return fqn.substring(0, fqn.lastIndexOf('\\') + 1);
  }

  @Nullable PhpDocComment getDocComment();
}
