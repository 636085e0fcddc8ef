/*
 * Wraps a parsed simple CASE expression node in the DQL tree and gives typed access to its parts.
 * Every getter looks only at direct children: the case operand and scalar expression are expected
 * to be present, and the WHEN clauses come back as an ordered list. DQL-aware visitors are sent to
 * their own visit method.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.dql.psi.DqlCaseOperand;
import com.jetbrains.php.dql.psi.DqlScalarExpression;
import com.jetbrains.php.dql.psi.DqlSimpleCaseExpression;
import com.jetbrains.php.dql.psi.DqlSimpleWhenClause;
import com.jetbrains.php.dql.psi.DqlVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DqlSimpleCaseExpressionImpl extends ASTWrapperPsiElement implements DqlSimpleCaseExpression {
    public DqlSimpleCaseExpressionImpl(@NotNull ASTNode node) {
        super(node);
    }

    public void accept(@NotNull DqlVisitor visitor) {
        visitor.visitSimpleCaseExpression(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof DqlVisitor) accept((DqlVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    @NotNull
    public DqlCaseOperand getCaseOperand() {
        // The non-null lookup reports a missing child as an error instead of returning null
        // silently, so callers skip the null check.
        return findNotNullChildByClass(DqlCaseOperand.class);
    }

    @Override
    @NotNull
    public DqlScalarExpression getScalarExpression() {
        return findNotNullChildByClass(DqlScalarExpression.class);
    }

    @Override
    @NotNull
    public List<DqlSimpleWhenClause> getSimpleWhenClauseList() {
        // Returns direct children only, in source order, and an empty list rather than null when
        // no WHEN clause was parsed.
        return PsiTreeUtil.getChildrenOfTypeAsList(this, DqlSimpleWhenClause.class);
    }

}
