/*
 * Presents a DQL date-time expression as a PSI element with nullable getters for a date-time
 * primary child and a subselect child. Both are looked up among direct children of its AST node.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlDateTimeExpression;
import com.jetbrains.php.dql.psi.DqlDateTimePrimary;
import com.jetbrains.php.dql.psi.DqlSubselect;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlDateTimeExpressionImpl extends ASTWrapperPsiElement implements DqlDateTimeExpression {

  public DqlDateTimeExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitDateTimeExpression(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @Nullable
  public DqlDateTimePrimary getDateTimePrimary() {
    // Returns the first direct child of this type, or null when there is none, so callers must
    // check both getters.
    return findChildByClass(DqlDateTimePrimary.class);
  }

  @Override
  @Nullable
  public DqlSubselect getSubselect() {
    return findChildByClass(DqlSubselect.class);
  }

}
