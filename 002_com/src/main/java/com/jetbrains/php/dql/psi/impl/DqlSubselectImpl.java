/*
 * Represents a nested SELECT made of a required simple select clause and a required subselect FROM
 * clause, plus optional WHERE, GROUP BY, HAVING and ORDER BY clauses. Each part is looked up
 * afresh as the first direct child of its class. Required parts use non-null lookups and optional
 * ones return null when absent.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlGroupByClause;
import com.jetbrains.php.dql.psi.DqlHavingClause;
import com.jetbrains.php.dql.psi.DqlOrderByClause;
import com.jetbrains.php.dql.psi.DqlSimpleSelectClause;
import com.jetbrains.php.dql.psi.DqlSubselect;
import com.jetbrains.php.dql.psi.DqlSubselectFromClause;
import com.jetbrains.php.dql.psi.DqlVisitor;
import com.jetbrains.php.dql.psi.DqlWhereClause;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlSubselectImpl extends ASTWrapperPsiElement implements DqlSubselect {
  public DqlSubselectImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitSubselect(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // DQL visitors get visitSubselect, and other visitors get the generic base class visit.
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  public @Nullable DqlGroupByClause getGroupByClause() {
    // Null when the subquery has no GROUP BY.
    return findChildByClass(DqlGroupByClause.class);
  }

  @Override
  public @Nullable DqlHavingClause getHavingClause() {
    return findChildByClass(DqlHavingClause.class);
  }

  @Override
  public @Nullable DqlOrderByClause getOrderByClause() {
    return findChildByClass(DqlOrderByClause.class);
  }

  @Override
  public @NotNull DqlSimpleSelectClause getSimpleSelectClause() {
    // Required part, so no null check is needed.
    return findNotNullChildByClass(DqlSimpleSelectClause.class);
  }

  @Override
  public @NotNull DqlSubselectFromClause getSubselectFromClause() {
    // Links to DqlSubselectFromClauseImpl, whose declaration list holds the variables declared for
    // this subquery.
    return findNotNullChildByClass(DqlSubselectFromClause.class);
  }

  @Override
  public @Nullable DqlWhereClause getWhereClause() {
    // Null when the subquery has no WHERE clause; HAVING and ORDER BY follow the same rule.
    return findChildByClass(DqlWhereClause.class);
  }

}
