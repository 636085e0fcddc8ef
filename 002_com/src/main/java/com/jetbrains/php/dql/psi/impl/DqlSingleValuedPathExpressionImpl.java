/*
 * PSI element for a DQL single-valued path expression that holds either an association path or a
 * state field path. Both getters search direct children and may return null, so callers must check
 * which form is present.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlSingleValuedAssociationPathExpression;
import com.jetbrains.php.dql.psi.DqlSingleValuedPathExpression;
import com.jetbrains.php.dql.psi.DqlStateFieldPathExpression;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlSingleValuedPathExpressionImpl extends ASTWrapperPsiElement implements DqlSingleValuedPathExpression {
   public DqlSingleValuedPathExpressionImpl(@NotNull ASTNode node) {
      super(node);
   }


   public void accept(@NotNull DqlVisitor visitor) {
      visitor.visitSingleValuedPathExpression(this);
   }


   @Override
   public void accept(@NotNull PsiElementVisitor visitor) {
      // Routing Dql visitors here keeps typed handling, while other visitors still see a plain
      // element.
      if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
      else super.accept(visitor);
   }


   /**
    * Returns the first direct child of this type, or null when the expression is a state field
    * path instead.
    */
   @Nullable
   public DqlSingleValuedAssociationPathExpression getSingleValuedAssociationPathExpression() {
      return findChildByClass(DqlSingleValuedAssociationPathExpression.class);
   }


   /**
    * Null when no direct state field path child exists, for example when the association form was
    * parsed.
    */
   @Nullable
   public DqlStateFieldPathExpression getStateFieldPathExpression() {
      return findChildByClass(DqlStateFieldPathExpression.class);
   }
}
