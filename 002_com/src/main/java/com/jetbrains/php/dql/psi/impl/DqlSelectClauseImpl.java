/*
 * Wraps a DQL SELECT clause node and lists the select expressions it directly contains.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.dql.psi.DqlSelectClause;
import com.jetbrains.php.dql.psi.DqlSelectExpression;
import com.jetbrains.php.dql.psi.DqlVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DqlSelectClauseImpl extends ASTWrapperPsiElement implements DqlSelectClause {
  public DqlSelectClauseImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitSelectClause(this);
  }

  /**
   * Dispatches to visitSelectClause for DQL visitors; other visitors get the default element
   * handling.
   */
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  /**
   * Collects only direct children of type DqlSelectExpression, in document order. A clause with
   * none yields an empty list rather than null, so callers can iterate without a check.
   */
  @NotNull
  public List<DqlSelectExpression> getSelectExpressionList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, DqlSelectExpression.class);
  }
}
