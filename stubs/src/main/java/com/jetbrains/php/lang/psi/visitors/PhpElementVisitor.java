// Stand-in for the host's PhpElementVisitor.
package com.jetbrains.php.lang.psi.visitors;

import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.lang.psi.elements.ParenthesizedExpression;
import com.jetbrains.php.lang.psi.elements.PhpPsiElement;

public abstract class PhpElementVisitor extends PsiElementVisitor {
  public void visitPhpElement(PhpPsiElement element) {
    visitElement(element);
  }

  public void visitPhpParenthesizedExpression(ParenthesizedExpression expression) {
    visitPhpElement(expression);
  }
}
