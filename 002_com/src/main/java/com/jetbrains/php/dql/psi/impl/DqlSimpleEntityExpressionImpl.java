/*
 * Models a simple entity expression in DQL, whose getters look for an identification variable or
 * an input parameter among its direct children. Both are nullable first-match lookups, and visitor
 * dispatch follows the same DQL-first pattern as the other tree nodes.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlIdentificationVariable;
import com.jetbrains.php.dql.psi.DqlInputParameter;
import com.jetbrains.php.dql.psi.DqlSimpleEntityExpression;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlSimpleEntityExpressionImpl extends ASTWrapperPsiElement implements DqlSimpleEntityExpression {
    public DqlSimpleEntityExpressionImpl(@NotNull ASTNode node) {
        super(node);
    }

    public void accept(@NotNull DqlVisitor visitor) {
        visitor.visitSimpleEntityExpression(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof DqlVisitor) accept((DqlVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    @Nullable
    public DqlIdentificationVariable getIdentificationVariable() {
        // Null when no identification variable is a direct child. Callers then check
        // getInputParameter for the other form.
        return findChildByClass(DqlIdentificationVariable.class);
    }

    @Override
    @Nullable
    public DqlInputParameter getInputParameter() {
        return findChildByClass(DqlInputParameter.class);
    }

}
