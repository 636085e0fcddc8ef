/*
 * Wraps the syntax-tree node for a boolean primary, whose operand is read as either an input
 * parameter or a state-field path expression. accept routes DQL visitors to visitBooleanPrimary
 * and other visitors to the base element.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlBooleanPrimary;
import com.jetbrains.php.dql.psi.DqlInputParameter;
import com.jetbrains.php.dql.psi.DqlStateFieldPathExpression;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlBooleanPrimaryImpl extends ASTWrapperPsiElement implements DqlBooleanPrimary {
  public DqlBooleanPrimaryImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitBooleanPrimary(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Nullable
  public DqlInputParameter getInputParameter() {
    // Returns null when no direct child is an input parameter; the same holds for the
    // path-expression getter below.
    return findChildByClass(DqlInputParameter.class);
  }

  @Nullable
  public DqlStateFieldPathExpression getStateFieldPathExpression() {
    return findChildByClass(DqlStateFieldPathExpression.class);
  }

}
