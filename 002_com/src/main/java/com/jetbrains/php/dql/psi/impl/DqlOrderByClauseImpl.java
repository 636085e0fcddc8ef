/*
 * Wraps a parsed DQL ORDER BY clause node as a PSI element and exposes its order-by items as a
 * list. DqlVisitors reach it through visitOrderByClause.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.dql.psi.DqlOrderByClause;
import com.jetbrains.php.dql.psi.DqlOrderByItem;
import com.jetbrains.php.dql.psi.DqlVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DqlOrderByClauseImpl extends ASTWrapperPsiElement implements DqlOrderByClause {
  public DqlOrderByClauseImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitOrderByClause(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // DqlVisitors get the typed visitOrderByClause call; any other visitor is passed to the
    // superclass.
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @NotNull
  public List<DqlOrderByItem> getOrderByItemList() {
    // Item order in the list follows source order, so the sort priority of the items can be read
    // by index. A clause with no item children gives an empty list.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, DqlOrderByItem.class);
  }

}
