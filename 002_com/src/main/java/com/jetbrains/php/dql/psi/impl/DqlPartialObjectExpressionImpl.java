/*
 * PSI node for a partial object expression in the DQL tree: it wraps an AST node, sends DQL
 * visitors to their partial-object callback, and exposes its identification variable and partial
 * field set as required children.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlIdentificationVariable;
import com.jetbrains.php.dql.psi.DqlPartialFieldSet;
import com.jetbrains.php.dql.psi.DqlPartialObjectExpression;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;

public class DqlPartialObjectExpressionImpl extends ASTWrapperPsiElement implements DqlPartialObjectExpression {

  public DqlPartialObjectExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitPartialObjectExpression(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // Visitors that are not DQL visitors fall back to the inherited PsiElement handling, so
    // generic platform visitors still work on this node.
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @NotNull
  public DqlIdentificationVariable getIdentificationVariable() {
    return findNotNullChildByClass(DqlIdentificationVariable.class);
  }

  @Override
  @NotNull
  public DqlPartialFieldSet getPartialFieldSet() {
    return findNotNullChildByClass(DqlPartialFieldSet.class);
  }

}
