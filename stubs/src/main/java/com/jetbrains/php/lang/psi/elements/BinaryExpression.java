// Stand-in for the host's BinaryExpression.
package com.jetbrains.php.lang.psi.elements;

import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.Nullable;

public interface BinaryExpression extends PhpExpression {
  @Nullable PsiElement getLeftOperand();

  @Nullable PsiElement getRightOperand();

  @Nullable PsiElement getOperation();

  @Nullable IElementType getOperationType();
}
