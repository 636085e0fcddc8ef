/*
 * Presents a parsed DQL custom function with a numeric result as a PSI element. Its typed getters
 * read direct children of its AST node: one required identifier and any number of
 * scalar-expression arguments.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.dql.psi.DqlCustomFunctionReturningNumeric;
import com.jetbrains.php.dql.psi.DqlIdentifier;
import com.jetbrains.php.dql.psi.DqlScalarExpression;
import com.jetbrains.php.dql.psi.DqlVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DqlCustomFunctionReturningNumericImpl extends ASTWrapperPsiElement implements DqlCustomFunctionReturningNumeric {

  public DqlCustomFunctionReturningNumericImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitCustomFunctionReturningNumeric(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // DQL visitors get the specific callback, and any other visitor falls back to the generic PSI
    // handling in the superclass.
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @NotNull
  public List<DqlScalarExpression> getScalarExpressionList() {
    // Only direct children are returned, in source order, so a call with no arguments yields an
    // empty list rather than null.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, DqlScalarExpression.class);
  }

  @Override
  @NotNull
  public DqlIdentifier getIdentifier() {
    return findNotNullChildByClass(DqlIdentifier.class);
  }

}
