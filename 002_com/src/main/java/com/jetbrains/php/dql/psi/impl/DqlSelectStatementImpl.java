/*
 * Wraps a whole DQL SELECT statement and gives access to its clauses. The select and FROM clauses
 * are fetched with non-null lookups, so a node lacking either fails the lookup instead of yielding
 * null. The WHERE, GROUP BY, HAVING and ORDER BY lookups return null when that clause is absent.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlFromClause;
import com.jetbrains.php.dql.psi.DqlGroupByClause;
import com.jetbrains.php.dql.psi.DqlHavingClause;
import com.jetbrains.php.dql.psi.DqlOrderByClause;
import com.jetbrains.php.dql.psi.DqlSelectClause;
import com.jetbrains.php.dql.psi.DqlSelectStatement;
import com.jetbrains.php.dql.psi.DqlVisitor;
import com.jetbrains.php.dql.psi.DqlWhereClause;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlSelectStatementImpl extends ASTWrapperPsiElement implements DqlSelectStatement {
  public DqlSelectStatementImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitSelectStatement(this);
  }

  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  /**
   * findNotNullChildByClass treats a missing child as an error, so this must be called only on
   * statement nodes that contain a FROM clause.
   */
  @NotNull
  public DqlFromClause getFromClause() {
    return findNotNullChildByClass(DqlFromClause.class);
  }

  /**
   * Null means the statement has no such clause, so callers must check before use.
   */
  @Nullable
  public DqlGroupByClause getGroupByClause() {
    return findChildByClass(DqlGroupByClause.class);
  }

  @Nullable
  public DqlHavingClause getHavingClause() {
    return findChildByClass(DqlHavingClause.class);
  }

  @Nullable
  public DqlOrderByClause getOrderByClause() {
    return findChildByClass(DqlOrderByClause.class);
  }

  /**
   * Same non-null rule as the FROM clause applies to the select clause.
   */
  @NotNull
  public DqlSelectClause getSelectClause() {
    return findNotNullChildByClass(DqlSelectClause.class);
  }

  @Nullable
  public DqlWhereClause getWhereClause() {
    return findChildByClass(DqlWhereClause.class);
  }
}
