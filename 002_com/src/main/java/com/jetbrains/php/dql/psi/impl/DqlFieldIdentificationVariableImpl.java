/*
 * PSI node for a DQL field identification variable whose text is carried by a single required
 * identifier child, fetched through the not-null child lookup.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlFieldIdentificationVariable;
import com.jetbrains.php.dql.psi.DqlIdentifier;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;

public class DqlFieldIdentificationVariableImpl extends ASTWrapperPsiElement implements DqlFieldIdentificationVariable {

  public DqlFieldIdentificationVariableImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitFieldIdentificationVariable(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // Dispatch depends on the visitor's runtime type: a DQL visitor gets
    // visitFieldIdentificationVariable, and any other visitor is handled by the superclass, so
    // generic tree walkers still see this node.
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @NotNull
  public DqlIdentifier getIdentifier() {
    return findNotNullChildByClass(DqlIdentifier.class);
  }

}
