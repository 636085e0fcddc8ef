/*
 * Wraps a parsed DQL new-value node as a PSI element and exposes its optional
 * arithmetic-expression child. Visitors that are DqlVisitors reach it through visitNewValue.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlNewValue;
import com.jetbrains.php.dql.psi.DqlSimpleArithmeticExpression;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlNewValueImpl extends ASTWrapperPsiElement implements DqlNewValue {
  public DqlNewValueImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitNewValue(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // A DqlVisitor gets the typed visitNewValue call; other visitors are handed to the superclass.
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @Nullable
  public DqlSimpleArithmeticExpression getSimpleArithmeticExpression() {
    // Looks only at direct children and returns the first match, or null when the value holds no
    // arithmetic-expression child.
    return findChildByClass(DqlSimpleArithmeticExpression.class);
  }

}
