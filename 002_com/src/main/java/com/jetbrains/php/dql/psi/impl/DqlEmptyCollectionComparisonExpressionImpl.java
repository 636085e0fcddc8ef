/*
 * PSI node for a DQL comparison that tests a collection for emptiness; it wraps an AST node and
 * exposes its one required collection-valued path child. Visitors use a two-step accept: a DQL
 * visitor gets the typed callback, and any other visitor falls back to the generic element
 * handling.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlCollectionValuedPathExpression;
import com.jetbrains.php.dql.psi.DqlEmptyCollectionComparisonExpression;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;

public class DqlEmptyCollectionComparisonExpressionImpl extends ASTWrapperPsiElement implements DqlEmptyCollectionComparisonExpression {

  public DqlEmptyCollectionComparisonExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitEmptyCollectionComparisonExpression(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @NotNull
  public DqlCollectionValuedPathExpression getCollectionValuedPathExpression() {
    // The path child is required, and the not-null lookup treats a missing child as an error
    // instead of returning null.
    return findNotNullChildByClass(DqlCollectionValuedPathExpression.class);
  }

}
