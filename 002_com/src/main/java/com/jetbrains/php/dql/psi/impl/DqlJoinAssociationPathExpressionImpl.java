/*
 * Wraps a join association path node, which holds a required identification variable plus optional
 * collection-valued and single-valued association field children. Each getter scans the direct
 * children by class when called.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlCollectionValuedAssociationField;
import com.jetbrains.php.dql.psi.DqlIdentificationVariable;
import com.jetbrains.php.dql.psi.DqlJoinAssociationPathExpression;
import com.jetbrains.php.dql.psi.DqlSingleValuedAssociationField;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlJoinAssociationPathExpressionImpl extends ASTWrapperPsiElement implements DqlJoinAssociationPathExpression {

  public DqlJoinAssociationPathExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitJoinAssociationPathExpression(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // Dql visitors reach visitJoinAssociationPathExpression, and any other visitor gets the
    // default element visit.
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @Nullable
  public DqlCollectionValuedAssociationField getCollectionValuedAssociationField() {
    // Returns the first direct child of this class or null; each of the two field getters can be
    // null on its own, so callers should check both.
    return findChildByClass(DqlCollectionValuedAssociationField.class);
  }

  @Override
  @NotNull
  public DqlIdentificationVariable getIdentificationVariable() {
    // Fails rather than returning null if the identification variable child is absent.
    return findNotNullChildByClass(DqlIdentificationVariable.class);
  }

  @Override
  @Nullable
  public DqlSingleValuedAssociationField getSingleValuedAssociationField() {
    // Returns null when no single-valued field child is present.
    return findChildByClass(DqlSingleValuedAssociationField.class);
  }

}
