/*
 * PSI element for a DQL single-valued association field that wraps its field identification
 * variable and sends Dql visitors to visitSingleValuedAssociationField.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlFieldIdentificationVariable;
import com.jetbrains.php.dql.psi.DqlSingleValuedAssociationField;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;

public class DqlSingleValuedAssociationFieldImpl extends ASTWrapperPsiElement implements DqlSingleValuedAssociationField {
   public DqlSingleValuedAssociationFieldImpl(@NotNull ASTNode node) {
      super(node);
   }


   public void accept(@NotNull DqlVisitor visitor) {
      visitor.visitSingleValuedAssociationField(this);
   }


   @Override
   public void accept(@NotNull PsiElementVisitor visitor) {
      // A DqlVisitor gets the typed callback, and any other visitor gets the default element
      // visit.
      if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
      else super.accept(visitor);
   }


   /**
    * The NotNull contract holds only when the parsed node has this child; the first matching
    * direct child is returned.
    */
   @NotNull public DqlFieldIdentificationVariable getFieldIdentificationVariable() {
      return findNotNullChildByClass(DqlFieldIdentificationVariable.class);
   }
}
