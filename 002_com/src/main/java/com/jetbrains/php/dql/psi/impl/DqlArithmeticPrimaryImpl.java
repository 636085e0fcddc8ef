/*
 * Wraps a syntax-tree node for an arithmetic primary operand in the DQL PSI tree and exposes each
 * possible child form through its own nullable getter. Visitors enter through accept, which sends
 * DQL visitors to visitArithmeticPrimary and hands any other visitor to the base element. Each
 * getter scans the direct children for the first one implementing the requested interface, so
 * callers try the getters in turn to learn which form this operand holds.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlAggregateExpression;
import com.jetbrains.php.dql.psi.DqlArithmeticPrimary;
import com.jetbrains.php.dql.psi.DqlCaseExpression;
import com.jetbrains.php.dql.psi.DqlFunctionsReturningDateTime;
import com.jetbrains.php.dql.psi.DqlFunctionsReturningNumerics;
import com.jetbrains.php.dql.psi.DqlFunctionsReturningStrings;
import com.jetbrains.php.dql.psi.DqlIdentificationVariable;
import com.jetbrains.php.dql.psi.DqlInputParameter;
import com.jetbrains.php.dql.psi.DqlLiteral;
import com.jetbrains.php.dql.psi.DqlResultVariable;
import com.jetbrains.php.dql.psi.DqlSimpleArithmeticExpression;
import com.jetbrains.php.dql.psi.DqlSingleValuedPathExpression;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlArithmeticPrimaryImpl extends ASTWrapperPsiElement implements DqlArithmeticPrimary {
  public DqlArithmeticPrimaryImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitArithmeticPrimary(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // The instanceof test gives double dispatch; without the else branch a visitor that is not a
    // DqlVisitor would get no callback for this node.
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Nullable
  public DqlAggregateExpression getAggregateExpression() {
    // Returns null when no direct child implements the interface; if several did, only the first
    // in tree order would be returned.
    return findChildByClass(DqlAggregateExpression.class);
  }

  @Nullable
  public DqlCaseExpression getCaseExpression() {
    return findChildByClass(DqlCaseExpression.class);
  }

  @Nullable
  public DqlFunctionsReturningDateTime getFunctionsReturningDateTime() {
    return findChildByClass(DqlFunctionsReturningDateTime.class);
  }

  @Nullable
  public DqlFunctionsReturningNumerics getFunctionsReturningNumerics() {
    return findChildByClass(DqlFunctionsReturningNumerics.class);
  }

  @Nullable
  public DqlFunctionsReturningStrings getFunctionsReturningStrings() {
    return findChildByClass(DqlFunctionsReturningStrings.class);
  }

  @Nullable
  public DqlIdentificationVariable getIdentificationVariable() {
    return findChildByClass(DqlIdentificationVariable.class);
  }

  @Nullable
  public DqlInputParameter getInputParameter() {
    return findChildByClass(DqlInputParameter.class);
  }

  @Nullable
  public DqlLiteral getLiteral() {
    return findChildByClass(DqlLiteral.class);
  }

  @Nullable
  public DqlResultVariable getResultVariable() {
    return findChildByClass(DqlResultVariable.class);
  }

  @Nullable
  public DqlSimpleArithmeticExpression getSimpleArithmeticExpression() {
    // Only direct children are searched, so an expression nested deeper, for instance inside the
    // aggregate expression child, is not returned here.
    return findChildByClass(DqlSimpleArithmeticExpression.class);
  }

  @Nullable
  public DqlSingleValuedPathExpression getSingleValuedPathExpression() {
    return findChildByClass(DqlSingleValuedPathExpression.class);
  }

}
