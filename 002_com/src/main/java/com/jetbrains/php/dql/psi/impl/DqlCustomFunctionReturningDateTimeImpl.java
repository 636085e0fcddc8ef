/*
 * PSI node for a DQL custom function returning a date-time value. It exposes one identifier child
 * and any scalar expression children, and routes DQL visitors to
 * visitCustomFunctionReturningDateTime while other visitors take the inherited path.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.dql.psi.DqlCustomFunctionReturningDateTime;
import com.jetbrains.php.dql.psi.DqlIdentifier;
import com.jetbrains.php.dql.psi.DqlScalarExpression;
import com.jetbrains.php.dql.psi.DqlVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DqlCustomFunctionReturningDateTimeImpl extends ASTWrapperPsiElement implements DqlCustomFunctionReturningDateTime {

  public DqlCustomFunctionReturningDateTimeImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitCustomFunctionReturningDateTime(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @NotNull
  public List<DqlScalarExpression> getScalarExpressionList() {
    // Gathers direct scalar-expression children in source order. For example, a node with no such
    // children yields an empty list, never null.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, DqlScalarExpression.class);
  }

  @Override
  @NotNull
  public DqlIdentifier getIdentifier() {
    // The non-null lookup treats a missing identifier child as an error instead of returning null.
    return findNotNullChildByClass(DqlIdentifier.class);
  }

}
