/*
 * PSI node for a DQL conditional expression that exposes its conditional terms as a list of direct
 * children. accept sends DQL visitors to their conditional-expression callback and all others to
 * the inherited handler.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.dql.psi.DqlConditionalExpression;
import com.jetbrains.php.dql.psi.DqlConditionalTerm;
import com.jetbrains.php.dql.psi.DqlVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DqlConditionalExpressionImpl extends ASTWrapperPsiElement implements DqlConditionalExpression {

  public DqlConditionalExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitConditionalExpression(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @NotNull
  public List<DqlConditionalTerm> getConditionalTermList() {
    // Collects immediate children only, so terms nested deeper in the tree are not included. The
    // list keeps source order and is empty, not null, when there are none.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, DqlConditionalTerm.class);
  }

}
