// Stand-in for the host's PhpRecursiveElementVisitor.
package com.jetbrains.php.lang.psi.visitors;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.NotNull;

public abstract class PhpRecursiveElementVisitor extends PhpElementVisitor {
  @Override
  public void visitElement(@NotNull PsiElement element) {
    element.acceptChildren(this);
  }
}
