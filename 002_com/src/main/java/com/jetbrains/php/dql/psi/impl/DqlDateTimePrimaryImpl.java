/*
 * Presents a DQL date-time primary as a PSI element with four nullable getters, one per child
 * kind: aggregate expression, date-time function, input parameter or state-field path. Each getter
 * searches only direct children of the AST node and returns the first match.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlAggregateExpression;
import com.jetbrains.php.dql.psi.DqlDateTimePrimary;
import com.jetbrains.php.dql.psi.DqlFunctionsReturningDateTime;
import com.jetbrains.php.dql.psi.DqlInputParameter;
import com.jetbrains.php.dql.psi.DqlStateFieldPathExpression;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlDateTimePrimaryImpl extends ASTWrapperPsiElement implements DqlDateTimePrimary {

  public DqlDateTimePrimaryImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitDateTimePrimary(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // DQL visitors reach visitDateTimePrimary, and other visitors take the generic superclass
    // path.
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @Nullable
  public DqlAggregateExpression getAggregateExpression() {
    // Null when the primary is built from another child kind, so callers test each getter in turn.
    return findChildByClass(DqlAggregateExpression.class);
  }

  @Override
  @Nullable
  public DqlFunctionsReturningDateTime getFunctionsReturningDateTime() {
    return findChildByClass(DqlFunctionsReturningDateTime.class);
  }

  @Override
  @Nullable
  public DqlInputParameter getInputParameter() {
    return findChildByClass(DqlInputParameter.class);
  }

  @Override
  @Nullable
  public DqlStateFieldPathExpression getStateFieldPathExpression() {
    return findChildByClass(DqlStateFieldPathExpression.class);
  }

}
