/*
 * PSI wrapper for an abstract schema name node that exposes an optional aliased-name child and an
 * optional fully-qualified-name child, and routes DQL visitors to visitAbstractSchemaName.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlAbstractSchemaName;
import com.jetbrains.php.dql.psi.DqlAliasedName;
import com.jetbrains.php.dql.psi.DqlFullyQualifiedName;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlAbstractSchemaNameImpl extends ASTWrapperPsiElement implements DqlAbstractSchemaName {
  public DqlAbstractSchemaNameImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitAbstractSchemaName(this);
  }

  public void accept(@NotNull PsiElementVisitor visitor) {
    // Only DQL visitors get the typed callback; any other visitor falls back to the superclass's
    // generic element handling.
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Nullable
  public DqlAliasedName getAliasedName() {
    // Returns the first direct child of this type, or null when there is none, so callers should
    // check both getters.
    return findChildByClass(DqlAliasedName.class);
  }

  @Nullable
  public DqlFullyQualifiedName getFullyQualifiedName() {
    return findChildByClass(DqlFullyQualifiedName.class);
  }

}
