/*
 * PSI element for a DQL simple WHEN clause that exposes its scalar expressions and routes Dql
 * visitors to their matching visit method.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.dql.psi.DqlScalarExpression;
import com.jetbrains.php.dql.psi.DqlSimpleWhenClause;
import com.jetbrains.php.dql.psi.DqlVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DqlSimpleWhenClauseImpl extends ASTWrapperPsiElement implements DqlSimpleWhenClause {
   public DqlSimpleWhenClauseImpl(@NotNull ASTNode node) {
      super(node);
   }


   public void accept(@NotNull DqlVisitor visitor) {
      visitor.visitSimpleWhenClause(this);
   }


   @Override
   public void accept(@NotNull PsiElementVisitor visitor) {
      // Other visitors fall back to generic PSI handling, so ordinary tree walkers still reach
      // this node.
      if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
      else super.accept(visitor);
   }


   /**
    * Only direct children count, in source order; the list is empty when there are none.
    */
   @NotNull public List<DqlScalarExpression> getScalarExpressionList() {
      return PsiTreeUtil.getChildrenOfTypeAsList(this, DqlScalarExpression.class);
   }
}
