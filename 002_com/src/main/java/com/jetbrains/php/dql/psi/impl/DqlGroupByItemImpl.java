/*
 * Wraps a parse-tree node for a group-by item and exposes three optional children by type.
 * Visitors that are DqlVisitor instances are routed to visitGroupByItem, and any other visitor
 * gets the base class handling. Each getter searches only direct children and returns the first
 * match or null, so callers must check which of the three children is present.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlGroupByItem;
import com.jetbrains.php.dql.psi.DqlIdentificationVariable;
import com.jetbrains.php.dql.psi.DqlResultVariable;
import com.jetbrains.php.dql.psi.DqlSingleValuedPathExpression;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlGroupByItemImpl extends ASTWrapperPsiElement implements DqlGroupByItem {

  public DqlGroupByItemImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitGroupByItem(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // The instanceof check lets one accept entry point serve both plain platform visitors and
    // language-specific visitors, with no casts needed where it is called.
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @Nullable
  public DqlIdentificationVariable getIdentificationVariable() {
    return findChildByClass(DqlIdentificationVariable.class);
  }

  @Override
  @Nullable
  public DqlResultVariable getResultVariable() {
    return findChildByClass(DqlResultVariable.class);
  }

  @Override
  @Nullable
  public DqlSingleValuedPathExpression getSingleValuedPathExpression() {
    return findChildByClass(DqlSingleValuedPathExpression.class);
  }

}
