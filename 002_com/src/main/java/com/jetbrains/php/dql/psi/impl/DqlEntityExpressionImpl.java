/*
 * PSI node for a DQL entity expression that holds either a simple entity expression or a
 * single-valued association path as a child. Both getters search the direct children by class, so
 * callers test which one is non-null to learn which form was written. The accept overloads route
 * DQL visitors to their typed callback.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlEntityExpression;
import com.jetbrains.php.dql.psi.DqlSimpleEntityExpression;
import com.jetbrains.php.dql.psi.DqlSingleValuedAssociationPathExpression;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlEntityExpressionImpl extends ASTWrapperPsiElement implements DqlEntityExpression {

  public DqlEntityExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitEntityExpression(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @Nullable
  public DqlSimpleEntityExpression getSimpleEntityExpression() {
    // Null when the expression takes the association-path form; only the first matching direct
    // child is returned.
    return findChildByClass(DqlSimpleEntityExpression.class);
  }

  @Override
  @Nullable
  public DqlSingleValuedAssociationPathExpression getSingleValuedAssociationPathExpression() {
    // Null when the expression is a simple entity expression instead of an association path.
    return findChildByClass(DqlSingleValuedAssociationPathExpression.class);
  }

}
