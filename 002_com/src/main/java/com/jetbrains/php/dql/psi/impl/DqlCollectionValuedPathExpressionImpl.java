/*
 * PSI node for a DQL collection-valued path such as alias.collection, made of an identification
 * variable followed by an association field. DqlCollectionValuedAssociationFieldReference finds
 * the variable by taking this node's first child, so that child order must hold.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlCollectionValuedAssociationField;
import com.jetbrains.php.dql.psi.DqlCollectionValuedPathExpression;
import com.jetbrains.php.dql.psi.DqlIdentificationVariable;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;

public class DqlCollectionValuedPathExpressionImpl extends ASTWrapperPsiElement implements DqlCollectionValuedPathExpression {

    public DqlCollectionValuedPathExpressionImpl(@NotNull ASTNode node) {
        super(node);
    }

    public void accept(@NotNull DqlVisitor visitor) {
        visitor.visitCollectionValuedPathExpression(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        // A DqlVisitor reaches visitCollectionValuedPathExpression, and other visitors take the
        // base path.
        if (visitor instanceof DqlVisitor) accept((DqlVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    @NotNull
    public DqlCollectionValuedAssociationField getCollectionValuedAssociationField() {
        // Both getters expect their child to exist. findNotNullChildByClass takes the first direct
        // child of the class, so a path missing either part fails instead of yielding null.
        return findNotNullChildByClass(DqlCollectionValuedAssociationField.class);
    }

    @Override
    @NotNull
    public DqlIdentificationVariable getIdentificationVariable() {
        return findNotNullChildByClass(DqlIdentificationVariable.class);
    }
}
