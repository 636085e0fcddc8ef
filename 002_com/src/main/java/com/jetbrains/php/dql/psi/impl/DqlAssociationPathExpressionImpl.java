/*
 * Wraps the syntax-tree node for an association path expression and offers one getter per path
 * kind, collection-valued or single-valued association. accept sends DQL visitors to
 * visitAssociationPathExpression and other visitors to the base element.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlAssociationPathExpression;
import com.jetbrains.php.dql.psi.DqlCollectionValuedPathExpression;
import com.jetbrains.php.dql.psi.DqlSingleValuedAssociationPathExpression;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlAssociationPathExpressionImpl extends ASTWrapperPsiElement implements DqlAssociationPathExpression {
  public DqlAssociationPathExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitAssociationPathExpression(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Nullable
  public DqlCollectionValuedPathExpression getCollectionValuedPathExpression() {
    // Each getter searches only direct children and returns null when that form is absent, so
    // callers check both to learn which path kind is present.
    return findChildByClass(DqlCollectionValuedPathExpression.class);
  }

  @Nullable
  public DqlSingleValuedAssociationPathExpression getSingleValuedAssociationPathExpression() {
    return findChildByClass(DqlSingleValuedAssociationPathExpression.class);
  }

}
