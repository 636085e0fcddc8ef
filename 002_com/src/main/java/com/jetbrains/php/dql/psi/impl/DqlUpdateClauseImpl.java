/*
 * Models the head of a DQL UPDATE statement, made of an abstract schema name, an alias
 * identification variable and the list of update items, each read from the node's direct children.
 * The schema name and the alias are nullable here, so callers must handle either being absent,
 * while the item list is never null.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.dql.psi.DqlAbstractSchemaName;
import com.jetbrains.php.dql.psi.DqlAliasIdentificationVariable;
import com.jetbrains.php.dql.psi.DqlUpdateClause;
import com.jetbrains.php.dql.psi.DqlUpdateItem;
import com.jetbrains.php.dql.psi.DqlVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlUpdateClauseImpl extends ASTWrapperPsiElement implements DqlUpdateClause {
  public DqlUpdateClauseImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitUpdateClause(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // DQL visitors reach visitUpdateClause, and other visitors get the base class behaviour.
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  public @Nullable DqlAbstractSchemaName getAbstractSchemaName() {
    return findChildByClass(DqlAbstractSchemaName.class);
  }

  @Override
  public @Nullable DqlAliasIdentificationVariable getAliasIdentificationVariable() {
    // Null when the clause has no alias child.
    return findChildByClass(DqlAliasIdentificationVariable.class);
  }

  @Override
  public @NotNull List<DqlUpdateItem> getUpdateItemList() {
    // Returns the direct update items in source order, for example two entries for a clause that
    // sets two fields, or an empty list when none were parsed.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, DqlUpdateItem.class);
  }

}
