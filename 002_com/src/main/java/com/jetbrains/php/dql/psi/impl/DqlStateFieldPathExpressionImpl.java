/*
 * Wraps a parsed state-field path node so that code walking the DQL tree can reach its two
 * required parts, an identification variable and a state field. Both getters look up direct
 * children of the wrapped AST node on every call, since the class keeps no fields.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlIdentificationVariable;
import com.jetbrains.php.dql.psi.DqlStateField;
import com.jetbrains.php.dql.psi.DqlStateFieldPathExpression;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;

public class DqlStateFieldPathExpressionImpl extends ASTWrapperPsiElement implements DqlStateFieldPathExpression {
  public DqlStateFieldPathExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitStateFieldPathExpression(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // A DqlVisitor gets the typed visitStateFieldPathExpression callback, and any other visitor
    // falls back to the generic element visit of the base class.
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  public @NotNull DqlIdentificationVariable getIdentificationVariable() {
    // The non-null lookup means callers never null-check this part.
    return findNotNullChildByClass(DqlIdentificationVariable.class);
  }

  @Override
  public @NotNull DqlStateField getStateField() {
    return findNotNullChildByClass(DqlStateField.class);
  }

}
