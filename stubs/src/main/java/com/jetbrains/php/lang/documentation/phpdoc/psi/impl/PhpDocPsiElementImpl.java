// Stand-in for the host's PhpDocPsiElementImpl: a PhpDoc element that visits as its own kind.
package com.jetbrains.php.lang.documentation.phpdoc.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.lang.documentation.phpdoc.psi.PhpDocPsiElement;
import com.jetbrains.php.lang.psi.elements.impl.PhpPsiElementImpl;
import com.jetbrains.php.lang.psi.visitors.PhpElementVisitor;
import org.jetbrains.annotations.NotNull;

public class PhpDocPsiElementImpl extends PhpPsiElementImpl implements PhpDocPsiElement {
  public PhpDocPsiElementImpl(@NotNull ASTNode node) {
    super(node);
  }

  protected void accept(@NotNull PhpElementVisitor visitor) {
    visitor.visitPhpElement(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof PhpElementVisitor phpVisitor) accept(phpVisitor);
    else visitor.visitElement(this);
  }
}
