/*
 * Wraps a parsed group-by clause node and exposes its items as a list, sending a DqlVisitor to a
 * dedicated callback like the other elements here.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.dql.psi.DqlGroupByClause;
import com.jetbrains.php.dql.psi.DqlGroupByItem;
import com.jetbrains.php.dql.psi.DqlVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DqlGroupByClauseImpl extends ASTWrapperPsiElement implements DqlGroupByClause {

  public DqlGroupByClauseImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitGroupByClause(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @NotNull
  public List<DqlGroupByItem> getGroupByItemList() {
    // Returns all direct group-by-item children in source order, so a clause with two items yields
    // two entries. The result is never null and is empty when no items were parsed.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, DqlGroupByItem.class);
  }

}
