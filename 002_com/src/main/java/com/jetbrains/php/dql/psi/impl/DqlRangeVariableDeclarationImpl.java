/*
 * PSI node for a range variable declaration, made of a required abstract schema name and an
 * optional alias identification variable. DQL visitors are sent to visitRangeVariableDeclaration
 * and other visitors to the inherited handling.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlAbstractSchemaName;
import com.jetbrains.php.dql.psi.DqlAliasIdentificationVariable;
import com.jetbrains.php.dql.psi.DqlRangeVariableDeclaration;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlRangeVariableDeclarationImpl extends ASTWrapperPsiElement implements DqlRangeVariableDeclaration {

  public DqlRangeVariableDeclarationImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitRangeVariableDeclaration(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @NotNull
  public DqlAbstractSchemaName getAbstractSchemaName() {
    // Mandatory child: a missing schema name fails instead of yielding null.
    return findNotNullChildByClass(DqlAbstractSchemaName.class);
  }

  @Override
  @Nullable
  public DqlAliasIdentificationVariable getAliasIdentificationVariable() {
    // Returns null when the declaration has no alias child, so callers must check the result.
    return findChildByClass(DqlAliasIdentificationVariable.class);
  }

}
