/*
 * PSI element for a DQL state field: one required simple state field that may be accompanied by
 * embedded class state fields. Dql visitors are sent to visitStateField, and the simple state
 * field child is the one a DqlSimpleStateFieldReference treats as its parent.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.dql.psi.DqlEmbeddedClassStateField;
import com.jetbrains.php.dql.psi.DqlSimpleStateField;
import com.jetbrains.php.dql.psi.DqlStateField;
import com.jetbrains.php.dql.psi.DqlVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DqlStateFieldImpl extends ASTWrapperPsiElement implements DqlStateField {
   public DqlStateFieldImpl(@NotNull ASTNode node) {
      super(node);
   }


   public void accept(@NotNull DqlVisitor visitor) {
      visitor.visitStateField(this);
   }


   @Override
   public void accept(@NotNull PsiElementVisitor visitor) {
      // Non-Dql visitors are passed to the inherited accept so generic traversal keeps working.
      if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
      else super.accept(visitor);
   }


   /**
    * Collects only direct embedded class state field children, in source order, and returns an
    * empty list when there are none.
    */
   @NotNull public List<DqlEmbeddedClassStateField> getEmbeddedClassStateFieldList() {
      return PsiTreeUtil.getChildrenOfTypeAsList(this, DqlEmbeddedClassStateField.class);
   }


   /**
    * The required child; the first direct match is returned.
    */
   @NotNull
   public DqlSimpleStateField getSimpleStateField() {
      return findNotNullChildByClass(DqlSimpleStateField.class);
   }
}
