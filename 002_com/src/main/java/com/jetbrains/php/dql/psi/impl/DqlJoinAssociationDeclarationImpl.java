/*
 * Wraps a join association declaration node, which holds a required join path expression and an
 * optional alias variable and index-by clause. No fields are kept, so each getter scans the
 * current children when called.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlAliasIdentificationVariable;
import com.jetbrains.php.dql.psi.DqlIndexBy;
import com.jetbrains.php.dql.psi.DqlJoinAssociationDeclaration;
import com.jetbrains.php.dql.psi.DqlJoinAssociationPathExpression;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlJoinAssociationDeclarationImpl extends ASTWrapperPsiElement implements DqlJoinAssociationDeclaration {

  public DqlJoinAssociationDeclarationImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitJoinAssociationDeclaration(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // Dql visitors reach visitJoinAssociationDeclaration, and others fall back to the base accept.
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @Nullable
  public DqlAliasIdentificationVariable getAliasIdentificationVariable() {
    // Returns null when the declaration has no alias child.
    return findChildByClass(DqlAliasIdentificationVariable.class);
  }

  @Override
  @Nullable
  public DqlIndexBy getIndexBy() {
    // Returns null when there is no index-by child; otherwise its path is available through
    // DqlIndexBy.getStateFieldPathExpression.
    return findChildByClass(DqlIndexBy.class);
  }

  @Override
  @NotNull
  public DqlJoinAssociationPathExpression getJoinAssociationPathExpression() {
    // Unlike the two optional getters, this one fails instead of returning null when the child is
    // missing.
    return findNotNullChildByClass(DqlJoinAssociationPathExpression.class);
  }

}
