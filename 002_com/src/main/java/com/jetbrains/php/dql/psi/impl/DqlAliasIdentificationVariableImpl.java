/*
 * PSI wrapper for the node that declares an alias, giving access to its identifier and to the PHP
 * classes the alias stands for; those classes are computed by the shared helper
 * DqlPsiImplUtil.getClassTypes.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlAliasIdentificationVariable;
import com.jetbrains.php.dql.psi.DqlIdentifier;
import com.jetbrains.php.dql.psi.DqlVisitor;
import com.jetbrains.php.lang.psi.elements.PhpClass;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public class DqlAliasIdentificationVariableImpl extends ASTWrapperPsiElement implements DqlAliasIdentificationVariable {
  public DqlAliasIdentificationVariableImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitAliasIdentificationVariable(this);
  }

  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @NotNull
  public DqlIdentifier getIdentifier() {
    // The identifier is required, so this lookup expects it to exist rather than returning null.
    return findNotNullChildByClass(DqlIdentifier.class);
  }

  @NotNull
  public Collection<PhpClass> getClassTypes() {
    // Delegates the type lookup to DqlPsiImplUtil, passing this declaration.
    return DqlPsiImplUtil.getClassTypes(this);
  }

}
