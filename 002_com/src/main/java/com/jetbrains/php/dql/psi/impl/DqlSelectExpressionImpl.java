/*
 * Wraps one DQL select expression and offers one nullable getter per kind of child it may hold,
 * including an optional alias result variable. Callers probe the getters to find which form the
 * expression takes and whether an alias is attached. Each getter performs its own lookup over
 * direct children, so results are not cached between calls.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlAggregateExpression;
import com.jetbrains.php.dql.psi.DqlAliasResultVariable;
import com.jetbrains.php.dql.psi.DqlCaseExpression;
import com.jetbrains.php.dql.psi.DqlFunctionDeclaration;
import com.jetbrains.php.dql.psi.DqlIdentificationVariable;
import com.jetbrains.php.dql.psi.DqlNewObjectExpression;
import com.jetbrains.php.dql.psi.DqlPartialObjectExpression;
import com.jetbrains.php.dql.psi.DqlScalarExpression;
import com.jetbrains.php.dql.psi.DqlSelectExpression;
import com.jetbrains.php.dql.psi.DqlSubselect;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlSelectExpressionImpl extends ASTWrapperPsiElement implements DqlSelectExpression {
  public DqlSelectExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitSelectExpression(this);
  }

  /**
   * DQL visitors reach visitSelectExpression; others use the inherited accept.
   */
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  /**
   * Getters look only at direct children and return the first match or null, so a match nested
   * inside another child is skipped.
   */
  @Nullable
  public DqlAggregateExpression getAggregateExpression() {
    return findChildByClass(DqlAggregateExpression.class);
  }

  /**
   * Nothing here stops this from being non-null together with another getter, because every getter
   * searches for its own type independently.
   */
  @Nullable
  public DqlAliasResultVariable getAliasResultVariable() {
    return findChildByClass(DqlAliasResultVariable.class);
  }

  /**
   * A case expression held inside a scalar-expression child is not a direct child, so this returns
   * null for it; it is reached through getScalarExpression().getCaseExpression().
   */
  @Nullable
  public DqlCaseExpression getCaseExpression() {
    return findChildByClass(DqlCaseExpression.class);
  }

  @Nullable
  public DqlFunctionDeclaration getFunctionDeclaration() {
    return findChildByClass(DqlFunctionDeclaration.class);
  }

  @Nullable
  public DqlIdentificationVariable getIdentificationVariable() {
    return findChildByClass(DqlIdentificationVariable.class);
  }

  @Nullable
  public DqlNewObjectExpression getNewObjectExpression() {
    return findChildByClass(DqlNewObjectExpression.class);
  }

  @Nullable
  public DqlPartialObjectExpression getPartialObjectExpression() {
    return findChildByClass(DqlPartialObjectExpression.class);
  }

  @Nullable
  public DqlScalarExpression getScalarExpression() {
    return findChildByClass(DqlScalarExpression.class);
  }

  @Nullable
  public DqlSubselect getSubselect() {
    return findChildByClass(DqlSubselect.class);
  }
}
