/*
 * Gives typed access to a parsed DQL update item: a required single-valued path expression and an
 * optional new value, each found by searching the node's direct children on every call. The accept
 * pair does double dispatch, so DQL visitors reach visitUpdateItem and other visitors take the
 * inherited element route.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlNewValue;
import com.jetbrains.php.dql.psi.DqlSingleValuedPathExpression;
import com.jetbrains.php.dql.psi.DqlUpdateItem;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlUpdateItemImpl extends ASTWrapperPsiElement implements DqlUpdateItem {
  public DqlUpdateItemImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitUpdateItem(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // A DqlVisitor gets the typed callback, while any other PsiElementVisitor falls back to the
    // base handling so that generic tree walkers still see this node.
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @Nullable
  public DqlNewValue getNewValue() {
    // Null when no DqlNewValue child exists, so callers must check before using it.
    return findChildByClass(DqlNewValue.class);
  }

  @NotNull
  @Override
  public DqlSingleValuedPathExpression getSingleValuedPathExpression() {
    // The path is required here, and findNotNullChildByClass treats a missing child as an error
    // instead of returning null.
    return findNotNullChildByClass(DqlSingleValuedPathExpression.class);
  }

}
