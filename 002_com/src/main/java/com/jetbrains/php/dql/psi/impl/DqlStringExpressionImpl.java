/*
 * Exposes a parsed string expression whose content may be a result variable, a string primary or a
 * subselect, each read as the first direct child of that class. All three getters are nullable, so
 * a caller must test each one to learn which form was parsed.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlResultVariable;
import com.jetbrains.php.dql.psi.DqlStringExpression;
import com.jetbrains.php.dql.psi.DqlStringPrimary;
import com.jetbrains.php.dql.psi.DqlSubselect;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlStringExpressionImpl extends ASTWrapperPsiElement implements DqlStringExpression {
  public DqlStringExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitStringExpression(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // Double dispatch: DQL visitors reach visitStringExpression, and other visitors get the base
    // class's generic handling.
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  public @Nullable DqlResultVariable getResultVariable() {
    // Returns null when the expression took another form, for example a string primary.
    return findChildByClass(DqlResultVariable.class);
  }

  @Override
  public @Nullable DqlStringPrimary getStringPrimary() {
    return findChildByClass(DqlStringPrimary.class);
  }

  @Override
  public @Nullable DqlSubselect getSubselect() {
    // A non-null result is a nested query such as a DqlSubselectImpl, so a string expression can
    // wrap a whole subquery.
    return findChildByClass(DqlSubselect.class);
  }

}
