// Stand-in for the host's PhpElementVisitor.
package com.jetbrains.php.lang.psi.visitors;

import com.jetbrains.php.lang.documentation.phpdoc.psi.PhpDocType;
import com.jetbrains.php.lang.psi.elements.Field;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import com.jetbrains.php.lang.psi.elements.NewExpression;
import com.jetbrains.php.lang.psi.elements.MethodReference;
import com.jetbrains.php.lang.psi.elements.FunctionReference;
import com.jetbrains.php.lang.psi.elements.ForeachStatement;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.lang.psi.elements.ParenthesizedExpression;
import com.jetbrains.php.lang.psi.elements.PhpPsiElement;

public abstract class PhpElementVisitor extends PsiElementVisitor {
  public void visitPhpElement(PhpPsiElement element) {
    visitElement(element);
  }

  public void visitPhpClass(PhpClass phpClass) {
    visitPhpElement(phpClass);
  }

  public void visitPhpField(Field field) {
    visitPhpElement(field);
  }

  public void visitPhpDocType(PhpDocType type) {
    visitPhpElement(type);
  }

  public void visitPhpForeach(ForeachStatement foreach) {
    visitPhpElement(foreach);
  }

  public void visitPhpFunctionCall(FunctionReference reference) {
    visitPhpElement(reference);
  }

  public void visitPhpMethodReference(MethodReference reference) {
    visitPhpElement(reference);
  }

  public void visitPhpNewExpression(NewExpression expression) {
    visitPhpElement(expression);
  }

  public void visitPhpParenthesizedExpression(ParenthesizedExpression expression) {
    visitPhpElement(expression);
  }
}
