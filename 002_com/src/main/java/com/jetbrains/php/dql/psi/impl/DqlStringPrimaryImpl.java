/*
 * Represents the simplest string-valued operand in DQL, which may be an aggregate, a CASE
 * expression, a string function, an input parameter, a state-field path or a literal string token.
 * Each getter returns the first matching direct child or null, so callers probe them in turn to
 * find which alternative is present. Five getters match by PSI class and the literal matches by
 * token type.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.DqlTypes;
import com.jetbrains.php.dql.psi.DqlAggregateExpression;
import com.jetbrains.php.dql.psi.DqlCaseExpression;
import com.jetbrains.php.dql.psi.DqlFunctionsReturningStrings;
import com.jetbrains.php.dql.psi.DqlInputParameter;
import com.jetbrains.php.dql.psi.DqlStateFieldPathExpression;
import com.jetbrains.php.dql.psi.DqlStringPrimary;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlStringPrimaryImpl extends ASTWrapperPsiElement implements DqlStringPrimary {
  public DqlStringPrimaryImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitStringPrimary(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // DQL visitors are routed to visitStringPrimary, and any other visitor takes the base class
    // path.
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  public @Nullable DqlAggregateExpression getAggregateExpression() {
    // Null unless this primary was parsed as an aggregate expression.
    return findChildByClass(DqlAggregateExpression.class);
  }

  @Override
  public @Nullable DqlCaseExpression getCaseExpression() {
    return findChildByClass(DqlCaseExpression.class);
  }

  @Override
  public @Nullable DqlFunctionsReturningStrings getFunctionsReturningStrings() {
    return findChildByClass(DqlFunctionsReturningStrings.class);
  }

  @Override
  public @Nullable DqlInputParameter getInputParameter() {
    return findChildByClass(DqlInputParameter.class);
  }

  @Override
  public @Nullable DqlStateFieldPathExpression getStateFieldPathExpression() {
    // A present path can be passed on to its own getters, as in DqlStateFieldPathExpressionImpl,
    // to reach the identification variable and state field.
    return findChildByClass(DqlStateFieldPathExpression.class);
  }

  @Override
  public @Nullable PsiElement getString() {
    // The literal is matched as a DQL_STRING token rather than as a typed PSI child, so it comes
    // back as a plain PsiElement, or as null when another alternative was parsed.
    return findChildByType(DqlTypes.DQL_STRING);
  }

}
