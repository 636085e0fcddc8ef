/*
 * PSI node for the association field in a collection-valued path, exposing its field
 * identification variable. Reference lookup, resolution and navigation are all handed to
 * DqlPsiImplUtil. This class holds no resolve logic of its own, so changes to how the field is
 * found belong in that helper.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiPolyVariantReference;
import com.jetbrains.php.dql.psi.DqlCollectionValuedAssociationField;
import com.jetbrains.php.dql.psi.DqlFieldIdentificationVariable;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlCollectionValuedAssociationFieldImpl extends ASTWrapperPsiElement implements DqlCollectionValuedAssociationField {

    public DqlCollectionValuedAssociationFieldImpl(@NotNull ASTNode node) {
        super(node);
    }

    public void accept(@NotNull DqlVisitor visitor) {
        visitor.visitCollectionValuedAssociationField(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        // A DqlVisitor reaches visitCollectionValuedAssociationField, and other visitors fall back
        // to the base element handling.
        if (visitor instanceof DqlVisitor) accept((DqlVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    @NotNull
    public DqlFieldIdentificationVariable getFieldIdentificationVariable() {
        return findNotNullChildByClass(DqlFieldIdentificationVariable.class);
    }

    @Override
    @NotNull
    public PsiPolyVariantReference getReference() {
        // Each call returns whatever reference the helper builds for this element; nothing is
        // stored on this node.
        PsiPolyVariantReference psiPolyVariantReference = DqlPsiImplUtil.getReference(this);
        return psiPolyVariantReference;
    }

    @Override
    @Nullable
    public Object resolve() {
        // The result is typed as Object rather than a PSI element and may be null, so callers must
        // check both the type and null.
        return DqlPsiImplUtil.resolve(this);
    }

    @Override
    @NotNull
    public PsiElement getNavigationElement() {
        // The helper decides which element navigation uses in place of this node.
        PsiElement navigationElement = DqlPsiImplUtil.getNavigationElement(this);
        return navigationElement;
    }
}
