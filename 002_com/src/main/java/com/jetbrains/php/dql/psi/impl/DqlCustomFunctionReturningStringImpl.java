/*
 * Presents a parsed DQL custom function with a string result as a PSI element, shaped like the
 * numeric variant. It has a required identifier child plus zero or more scalar-expression
 * arguments, each read from direct children of the AST node.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.dql.psi.DqlCustomFunctionReturningString;
import com.jetbrains.php.dql.psi.DqlIdentifier;
import com.jetbrains.php.dql.psi.DqlScalarExpression;
import com.jetbrains.php.dql.psi.DqlVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DqlCustomFunctionReturningStringImpl extends ASTWrapperPsiElement implements DqlCustomFunctionReturningString {

  public DqlCustomFunctionReturningStringImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitCustomFunctionReturningString(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // Routes DQL visitors to visitCustomFunctionReturningString, while any other visitor gets the
    // superclass behaviour.
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @NotNull
  public List<DqlScalarExpression> getScalarExpressionList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, DqlScalarExpression.class);
  }

  @Override
  @NotNull
  public DqlIdentifier getIdentifier() {
    // Expects the identifier to be present, unlike the nullable lookups used by other node types.
    return findNotNullChildByClass(DqlIdentifier.class);
  }

}
