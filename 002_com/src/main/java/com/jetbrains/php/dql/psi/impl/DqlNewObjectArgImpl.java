/*
 * Wraps one argument node that may hold a scalar expression or a subselect, and dispatches DQL
 * visitors to the new-object-argument callback.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlNewObjectArg;
import com.jetbrains.php.dql.psi.DqlScalarExpression;
import com.jetbrains.php.dql.psi.DqlSubselect;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlNewObjectArgImpl extends ASTWrapperPsiElement implements DqlNewObjectArg {
    public DqlNewObjectArgImpl(@NotNull ASTNode node) {
        super(node);
    }

    public void accept(@NotNull DqlVisitor visitor) {
        visitor.visitNewObjectArg(this);
    }

    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
        else super.accept(visitor);
    }

    @Nullable
    public DqlScalarExpression getScalarExpression() {
        // Each getter searches direct children and returns null when its kind is absent, so
        // callers should test both to find what the argument holds.
        return findChildByClass(DqlScalarExpression.class);
    }

    @Nullable
    public DqlSubselect getSubselect() {
        return findChildByClass(DqlSubselect.class);
    }

}
