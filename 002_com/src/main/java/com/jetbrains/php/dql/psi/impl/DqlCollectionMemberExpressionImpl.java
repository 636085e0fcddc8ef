/*
 * PSI node for a DQL collection-member test, which pairs an entity expression with a
 * collection-valued path expression. Both accessors expect the parser to have produced those
 * children.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlCollectionMemberExpression;
import com.jetbrains.php.dql.psi.DqlCollectionValuedPathExpression;
import com.jetbrains.php.dql.psi.DqlEntityExpression;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;

public class DqlCollectionMemberExpressionImpl extends ASTWrapperPsiElement implements DqlCollectionMemberExpression {

    public DqlCollectionMemberExpressionImpl(@NotNull ASTNode node) {
        super(node);
    }

    public void accept(@NotNull DqlVisitor visitor) {
        visitor.visitCollectionMemberExpression(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        // Same dispatch as the other DQL nodes: a DqlVisitor reaches
        // visitCollectionMemberExpression, and other visitors take the base path.
        if (visitor instanceof DqlVisitor) accept((DqlVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    @NotNull
    public DqlCollectionValuedPathExpression getCollectionValuedPathExpression() {
        // findNotNullChildByClass takes the first direct child of the given class and never
        // returns null. A malformed tree without that child fails here instead of handing back
        // null.
        return findNotNullChildByClass(DqlCollectionValuedPathExpression.class);
    }

    @Override
    @NotNull
    public DqlEntityExpression getEntityExpression() {
        return findNotNullChildByClass(DqlEntityExpression.class);
    }
}
