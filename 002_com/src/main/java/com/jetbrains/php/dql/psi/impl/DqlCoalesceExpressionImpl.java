/*
 * PSI node for a DQL COALESCE expression that wraps its AST node and exposes its scalar-expression
 * arguments. DQL visitors get a typed callback, and other visitors get the generic element walk.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.dql.psi.DqlCoalesceExpression;
import com.jetbrains.php.dql.psi.DqlScalarExpression;
import com.jetbrains.php.dql.psi.DqlVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DqlCoalesceExpressionImpl extends ASTWrapperPsiElement implements DqlCoalesceExpression {

    public DqlCoalesceExpressionImpl(@NotNull ASTNode node) {
        super(node);
    }

    public void accept(@NotNull DqlVisitor visitor) {
        visitor.visitCoalesceExpression(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        // Double dispatch: a DqlVisitor reaches visitCoalesceExpression, and any other visitor
        // falls back to the default PSI handling.
        if (visitor instanceof DqlVisitor) accept((DqlVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    @NotNull
    public List<DqlScalarExpression> getScalarExpressionList() {
        // Only direct children are collected, in source order. Expressions nested inside them are
        // not included, and the list is empty when there are none.
        return PsiTreeUtil.getChildrenOfTypeAsList(this, DqlScalarExpression.class);
    }
}
