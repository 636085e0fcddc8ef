/*
 * Wraps a parsed DQL update statement node and exposes its mandatory update clause and optional
 * where clause, both looked up among direct children each time they are asked for, with nothing
 * cached. accept sends DQL visitors to visitUpdateStatement and passes every other visitor to the
 * inherited element handling.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlUpdateClause;
import com.jetbrains.php.dql.psi.DqlUpdateStatement;
import com.jetbrains.php.dql.psi.DqlVisitor;
import com.jetbrains.php.dql.psi.DqlWhereClause;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlUpdateStatementImpl extends ASTWrapperPsiElement implements DqlUpdateStatement {
  public DqlUpdateStatementImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitUpdateStatement(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // Non-DQL visitors take the base path, so platform-wide walkers still reach this node.
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @NotNull
  @Override
  public DqlUpdateClause getUpdateClause() {
    return findNotNullChildByClass(DqlUpdateClause.class);
  }

  @Override
  @Nullable
  public DqlWhereClause getWhereClause() {
    // Null when the statement has no where clause child; callers must handle that case.
    return findChildByClass(DqlWhereClause.class);
  }

}
