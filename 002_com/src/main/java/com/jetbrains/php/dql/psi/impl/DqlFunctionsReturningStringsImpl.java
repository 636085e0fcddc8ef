/*
 * PSI wrapper for a string-returning function call. Besides typed child lookups, it exposes a raw
 * string token through getString, which is found by element type rather than by PSI class. Single
 * getters return the first direct child that matches, or null, and list getters return all direct
 * matches in source order.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.dql.DqlTypes;
import com.jetbrains.php.dql.psi.DqlCustomFunctionReturningString;
import com.jetbrains.php.dql.psi.DqlFunctionsReturningStrings;
import com.jetbrains.php.dql.psi.DqlSimpleArithmeticExpression;
import com.jetbrains.php.dql.psi.DqlSingleValuedAssociationPathExpression;
import com.jetbrains.php.dql.psi.DqlStringPrimary;
import com.jetbrains.php.dql.psi.DqlVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlFunctionsReturningStringsImpl extends ASTWrapperPsiElement implements DqlFunctionsReturningStrings {

  public DqlFunctionsReturningStringsImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitFunctionsReturningStrings(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // Sends a DqlVisitor to visitFunctionsReturningStrings and any other visitor to the superclass
    // handling.
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @Nullable
  public DqlCustomFunctionReturningString getCustomFunctionReturningString() {
    return findChildByClass(DqlCustomFunctionReturningString.class);
  }

  @Override
  @NotNull
  public List<DqlSimpleArithmeticExpression> getSimpleArithmeticExpressionList() {
    // Operands that are simple arithmetic expressions, in the order written, or an empty list when
    // the call has none.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, DqlSimpleArithmeticExpression.class);
  }

  @Override
  @Nullable
  public DqlSingleValuedAssociationPathExpression getSingleValuedAssociationPathExpression() {
    return findChildByClass(DqlSingleValuedAssociationPathExpression.class);
  }

  @Override
  @NotNull
  public List<DqlStringPrimary> getStringPrimaryList() {
    // Collects every direct string-primary child: three such operands yield a list of three in
    // written order.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, DqlStringPrimary.class);
  }

  @Override
  @Nullable
  public PsiElement getString() {
    // Looks up a token of element type DQL_STRING among the direct children and returns its PSI
    // element, or null when the call contains no such token.
    return findChildByType(DqlTypes.DQL_STRING);
  }

}
