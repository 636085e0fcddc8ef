/*
 * Presents a DQL delete clause as a PSI element with nullable access to its abstract schema name
 * and its alias identification variable. Both are taken from direct children of its AST node.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlAbstractSchemaName;
import com.jetbrains.php.dql.psi.DqlAliasIdentificationVariable;
import com.jetbrains.php.dql.psi.DqlDeleteClause;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlDeleteClauseImpl extends ASTWrapperPsiElement implements DqlDeleteClause {

  public DqlDeleteClauseImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitDeleteClause(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @Nullable
  public DqlAbstractSchemaName getAbstractSchemaName() {
    // Null when no such direct child exists, because nothing in this class requires the clause to
    // have one.
    return findChildByClass(DqlAbstractSchemaName.class);
  }

  @Override
  @Nullable
  public DqlAliasIdentificationVariable getAliasIdentificationVariable() {
    // The alias is likewise optional here and is found independently of the schema name.
    return findChildByClass(DqlAliasIdentificationVariable.class);
  }

}
