/*
 * Represents one expression in a simple SELECT clause of DQL. Seven nullable getters cover the
 * kinds of child it may hold: aggregate, function, identification variable, scalar, state field
 * path, subselect, and an alias result variable. Each returns the first direct child of its type
 * or null, so callers probe them in turn to learn what was selected. Visitor dispatch sends
 * DQL-aware visitors to visitSimpleSelectExpression.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlAggregateExpression;
import com.jetbrains.php.dql.psi.DqlAliasResultVariable;
import com.jetbrains.php.dql.psi.DqlFunctionDeclaration;
import com.jetbrains.php.dql.psi.DqlIdentificationVariable;
import com.jetbrains.php.dql.psi.DqlScalarExpression;
import com.jetbrains.php.dql.psi.DqlSimpleSelectExpression;
import com.jetbrains.php.dql.psi.DqlStateFieldPathExpression;
import com.jetbrains.php.dql.psi.DqlSubselect;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlSimpleSelectExpressionImpl extends ASTWrapperPsiElement implements DqlSimpleSelectExpression {
    public DqlSimpleSelectExpressionImpl(@NotNull ASTNode node) {
        super(node);
    }

    public void accept(@NotNull DqlVisitor visitor) {
        visitor.visitSimpleSelectExpression(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof DqlVisitor) accept((DqlVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    @Nullable
    public DqlAggregateExpression getAggregateExpression() {
        return findChildByClass(DqlAggregateExpression.class);
    }

    @Override
    @Nullable
    public DqlAliasResultVariable getAliasResultVariable() {
        // The alias is looked up independently of the other getters, so a non-null alias says
        // nothing about which value kind was found.
        return findChildByClass(DqlAliasResultVariable.class);
    }

    @Override
    @Nullable
    public DqlFunctionDeclaration getFunctionDeclaration() {
        return findChildByClass(DqlFunctionDeclaration.class);
    }

    @Override
    @Nullable
    public DqlIdentificationVariable getIdentificationVariable() {
        return findChildByClass(DqlIdentificationVariable.class);
    }

    @Override
    @Nullable
    public DqlScalarExpression getScalarExpression() {
        // Direct-child lookup only: a scalar expression nested inside an aggregate or function
        // child is not returned here.
        return findChildByClass(DqlScalarExpression.class);
    }

    @Override
    @Nullable
    public DqlStateFieldPathExpression getStateFieldPathExpression() {
        return findChildByClass(DqlStateFieldPathExpression.class);
    }

    @Override
    @Nullable
    public DqlSubselect getSubselect() {
        // Null unless a subselect is a direct child of this expression.
        return findChildByClass(DqlSubselect.class);
    }

}
