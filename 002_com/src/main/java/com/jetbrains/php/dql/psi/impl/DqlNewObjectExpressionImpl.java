/*
 * Wraps a parsed DQL new-object expression node as a PSI element, so DQL visitors can reach it
 * through visitNewObjectExpression. It also exposes the schema name and the argument children.
 * Both getters search the direct children of the wrapped node on each call, so they reflect the
 * tree as it is now.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.dql.psi.DqlAbstractSchemaName;
import com.jetbrains.php.dql.psi.DqlNewObjectArg;
import com.jetbrains.php.dql.psi.DqlNewObjectExpression;
import com.jetbrains.php.dql.psi.DqlVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DqlNewObjectExpressionImpl extends ASTWrapperPsiElement implements DqlNewObjectExpression {
  public DqlNewObjectExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitNewObjectExpression(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // Double dispatch: a DqlVisitor is routed to the typed overload above, and any other visitor
    // falls back to the superclass's generic element handling.
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @NotNull
  public DqlAbstractSchemaName getAbstractSchemaName() {
    // Fails instead of returning null when no schema-name child exists, so callers may use the
    // result without a null check.
    return findNotNullChildByClass(DqlAbstractSchemaName.class);
  }

  @Override
  @NotNull
  public List<DqlNewObjectArg> getNewObjectArgList() {
    // Collects direct children only, in source order; with no argument children the result is an
    // empty list rather than null.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, DqlNewObjectArg.class);
  }

}
