/*
 * Wraps a namespace path written as a run of identifier children, exposes those identifiers in
 * source order, and hands reference creation to a shared helper.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiReference;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.dql.psi.DqlIdentifier;
import com.jetbrains.php.dql.psi.DqlNamespaceReferenceExpression;
import com.jetbrains.php.dql.psi.DqlVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DqlNamespaceReferenceExpressionImpl extends ASTWrapperPsiElement implements DqlNamespaceReferenceExpression {
    public DqlNamespaceReferenceExpressionImpl(@NotNull ASTNode node) {
        super(node);
    }

    public void accept(@NotNull DqlVisitor visitor) {
        visitor.visitNamespaceReferenceExpression(this);
    }

    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
        else super.accept(visitor);
    }

    @NotNull
    public List<DqlIdentifier> getIdentifierList() {
        // Collects only direct children of this type, so identifiers nested deeper are left out;
        // an expression with none gives an empty list.
        return PsiTreeUtil.getChildrenOfTypeAsList(this, DqlIdentifier.class);
    }

    @NotNull
    public PsiReference[] getReferences() {
        // Reference creation is left entirely to DqlPsiImplUtil, so any change to how these
        // references are built belongs there.
        PsiReference[] result = DqlPsiImplUtil.getReferences(this);
        return result;
    }

}
