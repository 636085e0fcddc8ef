/*
 * Represents one simple condition in DQL through ten nullable getters, one per kind of child it
 * may hold, such as a comparison, BETWEEN, IN, LIKE, EXISTS or null test. Each getter returns the
 * first direct child of its type or null, so callers learn which form was parsed by checking which
 * getters return non-null. Visitor calls reach the DQL-specific visit method when the visitor
 * supports it.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlArithmeticExpression;
import com.jetbrains.php.dql.psi.DqlBetweenExpression;
import com.jetbrains.php.dql.psi.DqlCollectionMemberExpression;
import com.jetbrains.php.dql.psi.DqlComparisonExpression;
import com.jetbrains.php.dql.psi.DqlEmptyCollectionComparisonExpression;
import com.jetbrains.php.dql.psi.DqlExistsExpression;
import com.jetbrains.php.dql.psi.DqlInExpression;
import com.jetbrains.php.dql.psi.DqlInstanceOfExpression;
import com.jetbrains.php.dql.psi.DqlLikeExpression;
import com.jetbrains.php.dql.psi.DqlNullComparisonExpression;
import com.jetbrains.php.dql.psi.DqlSimpleConditionalExpression;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlSimpleConditionalExpressionImpl extends ASTWrapperPsiElement implements DqlSimpleConditionalExpression {
    public DqlSimpleConditionalExpressionImpl(@NotNull ASTNode node) {
        super(node);
    }

    public void accept(@NotNull DqlVisitor visitor) {
        visitor.visitSimpleConditionalExpression(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        // Double dispatch: a DqlVisitor gets visitSimpleConditionalExpression, while any other
        // visitor falls back to the inherited handling, so generic tree walkers still pass through
        // this node.
        if (visitor instanceof DqlVisitor) accept((DqlVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    @Nullable
    public DqlArithmeticExpression getArithmeticExpression() {
        // Only direct children are searched, so an arithmetic expression nested inside, for
        // example, a comparison child is not returned here. Null means none sits directly under
        // this node.
        return findChildByClass(DqlArithmeticExpression.class);
    }

    @Override
    @Nullable
    public DqlBetweenExpression getBetweenExpression() {
        return findChildByClass(DqlBetweenExpression.class);
    }

    @Override
    @Nullable
    public DqlCollectionMemberExpression getCollectionMemberExpression() {
        return findChildByClass(DqlCollectionMemberExpression.class);
    }

    @Override
    @Nullable
    public DqlComparisonExpression getComparisonExpression() {
        // Null unless the comparison node is a direct child. A non-null result here does not imply
        // the other getters are null, since each lookup runs independently.
        return findChildByClass(DqlComparisonExpression.class);
    }

    @Override
    @Nullable
    public DqlEmptyCollectionComparisonExpression getEmptyCollectionComparisonExpression() {
        return findChildByClass(DqlEmptyCollectionComparisonExpression.class);
    }

    @Override
    @Nullable
    public DqlExistsExpression getExistsExpression() {
        return findChildByClass(DqlExistsExpression.class);
    }

    @Override
    @Nullable
    public DqlInExpression getInExpression() {
        return findChildByClass(DqlInExpression.class);
    }

    @Override
    @Nullable
    public DqlInstanceOfExpression getInstanceOfExpression() {
        return findChildByClass(DqlInstanceOfExpression.class);
    }

    @Override
    @Nullable
    public DqlLikeExpression getLikeExpression() {
        return findChildByClass(DqlLikeExpression.class);
    }

    @Override
    @Nullable
    public DqlNullComparisonExpression getNullComparisonExpression() {
        // As with the other getters, an absent child yields null rather than an exception, so
        // every caller must guard its result.
        return findChildByClass(DqlNullComparisonExpression.class);
    }

}
