/*
 * Wraps a DQL simple arithmetic expression node and exposes its arithmetic terms as a list.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.dql.psi.DqlArithmeticTerm;
import com.jetbrains.php.dql.psi.DqlSimpleArithmeticExpression;
import com.jetbrains.php.dql.psi.DqlVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DqlSimpleArithmeticExpressionImpl extends ASTWrapperPsiElement implements DqlSimpleArithmeticExpression {
  public DqlSimpleArithmeticExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitSimpleArithmeticExpression(this);
  }

  /**
   * Narrows to visitSimpleArithmeticExpression only for DQL visitors.
   */
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  /**
   * Returns direct DqlArithmeticTerm children in source order, or an empty list if there are none.
   * All other children are skipped, so the list alone does not tell which operators join the
   * terms.
   */
  @NotNull
  public List<DqlArithmeticTerm> getArithmeticTermList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, DqlArithmeticTerm.class);
  }
}
