/*
 * Presents a DQL embedded-class state field as a PSI element whose only typed child is a required
 * field identification variable. Its accept pair sends DQL visitors to
 * visitEmbeddedClassStateField.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlEmbeddedClassStateField;
import com.jetbrains.php.dql.psi.DqlFieldIdentificationVariable;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;

public class DqlEmbeddedClassStateFieldImpl extends ASTWrapperPsiElement implements DqlEmbeddedClassStateField {

  public DqlEmbeddedClassStateFieldImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitEmbeddedClassStateField(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @NotNull
  public DqlFieldIdentificationVariable getFieldIdentificationVariable() {
    // Looks only among direct children and uses the non-null lookup because this node is expected
    // to carry the variable.
    return findNotNullChildByClass(DqlFieldIdentificationVariable.class);
  }

}
