/*
 * Wraps a parsed function-declaration node as a PSI element and reports which of three result
 * categories it holds: date/time, numeric or string returning. Each getter looks only at the
 * wrapped node's direct children and returns the first one of its type, or null when none is
 * present.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlFunctionDeclaration;
import com.jetbrains.php.dql.psi.DqlFunctionsReturningDateTime;
import com.jetbrains.php.dql.psi.DqlFunctionsReturningNumerics;
import com.jetbrains.php.dql.psi.DqlFunctionsReturningStrings;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlFunctionDeclarationImpl extends ASTWrapperPsiElement implements DqlFunctionDeclaration {

  public DqlFunctionDeclarationImpl(@NotNull ASTNode node) {
    super(node);
  }

  /**
   * Typed entry point for DQL visitors, which hands this node to visitFunctionDeclaration.
   */
  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitFunctionDeclaration(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // Double dispatch: a DqlVisitor gets the specific callback, and any other visitor falls back
    // to the generic PSI handling in the superclass.
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @Nullable
  public DqlFunctionsReturningDateTime getFunctionsReturningDateTime() {
    return findChildByClass(DqlFunctionsReturningDateTime.class);
  }

  @Override
  @Nullable
  public DqlFunctionsReturningNumerics getFunctionsReturningNumerics() {
    return findChildByClass(DqlFunctionsReturningNumerics.class);
  }

  @Override
  @Nullable
  public DqlFunctionsReturningStrings getFunctionsReturningStrings() {
    return findChildByClass(DqlFunctionsReturningStrings.class);
  }

}
