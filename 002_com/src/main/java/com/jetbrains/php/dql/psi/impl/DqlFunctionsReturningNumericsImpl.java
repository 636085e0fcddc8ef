/*
 * Represents a numeric-returning function and lets callers inspect its operand forms: arithmetic
 * primaries, a collection-valued path, a custom numeric function, a simple arithmetic expression
 * or a string primary. Each accessor searches only the direct children. Single getters take the
 * first match or return null, and the list getter collects every match.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.dql.psi.DqlArithmeticPrimary;
import com.jetbrains.php.dql.psi.DqlCollectionValuedPathExpression;
import com.jetbrains.php.dql.psi.DqlCustomFunctionReturningNumeric;
import com.jetbrains.php.dql.psi.DqlFunctionsReturningNumerics;
import com.jetbrains.php.dql.psi.DqlSimpleArithmeticExpression;
import com.jetbrains.php.dql.psi.DqlStringPrimary;
import com.jetbrains.php.dql.psi.DqlVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlFunctionsReturningNumericsImpl extends ASTWrapperPsiElement implements DqlFunctionsReturningNumerics {

  public DqlFunctionsReturningNumericsImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitFunctionsReturningNumerics(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // A DqlVisitor is sent to visitFunctionsReturningNumerics, and other visitors get the
    // superclass behaviour.
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @NotNull
  public List<DqlArithmeticPrimary> getArithmeticPrimaryList() {
    // Entries follow source order, so when two arithmetic-primary operands appear, index 0 is the
    // first written and index 1 the second. The list is empty when none exist.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, DqlArithmeticPrimary.class);
  }

  @Override
  @Nullable
  public DqlCollectionValuedPathExpression getCollectionValuedPathExpression() {
    return findChildByClass(DqlCollectionValuedPathExpression.class);
  }

  @Override
  @Nullable
  public DqlCustomFunctionReturningNumeric getCustomFunctionReturningNumeric() {
    // Null unless a custom numeric function appears directly under this node.
    return findChildByClass(DqlCustomFunctionReturningNumeric.class);
  }

  @Override
  @Nullable
  public DqlSimpleArithmeticExpression getSimpleArithmeticExpression() {
    return findChildByClass(DqlSimpleArithmeticExpression.class);
  }

  @Override
  @Nullable
  public DqlStringPrimary getStringPrimary() {
    return findChildByClass(DqlStringPrimary.class);
  }

}
