/*
 * Models the FROM clause of a subselect as a list of subselect identification variable
 * declarations, which are gathered from the node's direct children so that callers can walk each
 * declaration in turn.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.dql.psi.DqlSubselectFromClause;
import com.jetbrains.php.dql.psi.DqlSubselectIdentificationVariableDeclaration;
import com.jetbrains.php.dql.psi.DqlVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DqlSubselectFromClauseImpl extends ASTWrapperPsiElement implements DqlSubselectFromClause {
  public DqlSubselectFromClauseImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitSubselectFromClause(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // Other visitors take the base class's generic handling, while DQL visitors are routed to
    // visitSubselectFromClause.
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  public @NotNull List<DqlSubselectIdentificationVariableDeclaration> getSubselectIdentificationVariableDeclarationList() {
    // Collects only direct children in source order, so declarations nested deeper are skipped. An
    // empty clause yields an empty list, never null.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, DqlSubselectIdentificationVariableDeclaration.class);
  }

}
