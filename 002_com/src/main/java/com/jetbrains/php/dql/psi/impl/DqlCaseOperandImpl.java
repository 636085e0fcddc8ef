/*
 * Wraps the syntax-tree node for a case operand, exposing its state-field path expression; accept
 * routes DQL visitors to visitCaseOperand and other visitors to the base element.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlCaseOperand;
import com.jetbrains.php.dql.psi.DqlStateFieldPathExpression;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;

public class DqlCaseOperandImpl extends ASTWrapperPsiElement implements DqlCaseOperand {
  public DqlCaseOperandImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitCaseOperand(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @NotNull
  public DqlStateFieldPathExpression getStateFieldPathExpression() {
    // Unlike the nullable getters elsewhere, this one never returns null; if no such child exists
    // the call fails instead.
    return findNotNullChildByClass(DqlStateFieldPathExpression.class);
  }

}
