/*
 * Wraps a simple SELECT clause node in the DQL tree and gives typed access to its select
 * expression child. DQL-aware visitors are dispatched to visitSimpleSelectClause, and any other
 * visitor goes to the inherited handling.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlSimpleSelectClause;
import com.jetbrains.php.dql.psi.DqlSimpleSelectExpression;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlSimpleSelectClauseImpl extends ASTWrapperPsiElement implements DqlSimpleSelectClause {
    public DqlSimpleSelectClauseImpl(@NotNull ASTNode node) {
        super(node);
    }

    public void accept(@NotNull DqlVisitor visitor) {
        visitor.visitSimpleSelectClause(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof DqlVisitor) accept((DqlVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    @Nullable
    public DqlSimpleSelectExpression getSimpleSelectExpression() {
        // Returns null when the clause node has no direct select-expression child, so callers must
        // check before descending into it.
        return findChildByClass(DqlSimpleSelectExpression.class);
    }

}
