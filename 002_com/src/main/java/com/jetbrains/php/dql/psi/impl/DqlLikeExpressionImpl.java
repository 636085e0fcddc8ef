/*
 * Wraps one parse-tree node as a PSI element that exposes a required string expression, a required
 * string primary and an optional raw string token, and routes DQL visitors to the like-expression
 * callback.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.DqlTypes;
import com.jetbrains.php.dql.psi.DqlLikeExpression;
import com.jetbrains.php.dql.psi.DqlStringExpression;
import com.jetbrains.php.dql.psi.DqlStringPrimary;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlLikeExpressionImpl extends ASTWrapperPsiElement implements DqlLikeExpression {
    public DqlLikeExpressionImpl(@NotNull ASTNode node) {
        super(node);
    }

    public void accept(@NotNull DqlVisitor visitor) {
        visitor.visitLikeExpression(this);
    }

    public void accept(@NotNull PsiElementVisitor visitor) {
        // Only DQL visitors get the specific callback; any other visitor falls back to the generic
        // element handling.
        if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
        else super.accept(visitor);
    }

    @NotNull
    public DqlStringExpression getStringExpression() {
        // Searches direct children only, and the non-null contract means a tree missing this child
        // is an error rather than an empty result.
        return findNotNullChildByClass(DqlStringExpression.class);
    }

    @NotNull
    public DqlStringPrimary getStringPrimary() {
        return findNotNullChildByClass(DqlStringPrimary.class);
    }

    @Nullable
    public PsiElement getString() {
        return findChildByType(DqlTypes.DQL_STRING);
    }

}
