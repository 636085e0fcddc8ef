/*
 * PSI element for a DQL single-valued association path expression, made of an identification
 * variable and an association field. Each part is fetched as a required direct child, and Dql
 * visitors are dispatched to visitSingleValuedAssociationPathExpression.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlIdentificationVariable;
import com.jetbrains.php.dql.psi.DqlSingleValuedAssociationField;
import com.jetbrains.php.dql.psi.DqlSingleValuedAssociationPathExpression;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;

public class DqlSingleValuedAssociationPathExpressionImpl extends ASTWrapperPsiElement implements DqlSingleValuedAssociationPathExpression {
   public DqlSingleValuedAssociationPathExpressionImpl(@NotNull ASTNode node) {
      super(node);
   }


   public void accept(@NotNull DqlVisitor visitor) {
      visitor.visitSingleValuedAssociationPathExpression(this);
   }


   @Override
   public void accept(@NotNull PsiElementVisitor visitor) {
      // Only a DqlVisitor reaches the typed method; any other visitor takes the inherited path.
      if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
      else super.accept(visitor);
   }


   /**
    * Returns the first direct identification variable child and relies on the parser having
    * produced one.
    */
   @NotNull
   public DqlIdentificationVariable getIdentificationVariable() {
      return findNotNullChildByClass(DqlIdentificationVariable.class);
   }


   /**
    * This child is also required; a node without it breaks the NotNull return.
    */
   @NotNull
   public DqlSingleValuedAssociationField getSingleValuedAssociationField() {
      return findNotNullChildByClass(DqlSingleValuedAssociationField.class);
   }
}
