/*
 * Presents a whole DQL delete statement as a PSI element made of a required delete clause and an
 * optional where clause. Each is read from direct children of its AST node.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlDeleteClause;
import com.jetbrains.php.dql.psi.DqlDeleteStatement;
import com.jetbrains.php.dql.psi.DqlVisitor;
import com.jetbrains.php.dql.psi.DqlWhereClause;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlDeleteStatementImpl extends ASTWrapperPsiElement implements DqlDeleteStatement {

  public DqlDeleteStatementImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitDeleteStatement(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @NotNull
  public DqlDeleteClause getDeleteClause() {
    // Expects the delete clause to exist, whereas the where-clause getter returns null when that
    // part is absent.
    return findNotNullChildByClass(DqlDeleteClause.class);
  }

  @Override
  @Nullable
  public DqlWhereClause getWhereClause() {
    return findChildByClass(DqlWhereClause.class);
  }

}
