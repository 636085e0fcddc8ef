/*
 * Models a simple state field in DQL: a node that wraps a required field identification variable
 * child and also acts as a reference. Creating the reference, resolving it and choosing the
 * navigation target are all delegated to static helpers in DqlPsiImplUtil, so that behaviour is
 * defined there rather than in this class.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiPolyVariantReference;
import com.jetbrains.php.dql.psi.DqlFieldIdentificationVariable;
import com.jetbrains.php.dql.psi.DqlSimpleStateField;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlSimpleStateFieldImpl extends ASTWrapperPsiElement implements DqlSimpleStateField {
    public DqlSimpleStateFieldImpl(@NotNull ASTNode node) {
        super(node);
    }

    public void accept(@NotNull DqlVisitor visitor) {
        visitor.visitSimpleStateField(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof DqlVisitor) accept((DqlVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    @NotNull
    public DqlFieldIdentificationVariable getFieldIdentificationVariable() {
        // The non-null lookup reports a missing child as an error instead of returning null
        // silently.
        return findNotNullChildByClass(DqlFieldIdentificationVariable.class);
    }

    @Override
    @NotNull
    public PsiPolyVariantReference getReference() {
        // Declared non-null and poly-variant, so one field reference may resolve to several
        // targets.
        return DqlPsiImplUtil.getReference(this);
    }

    @Nullable
    @Override
    public Object resolve() {
        // Annotated nullable and typed as Object, so callers must both check for null and cast the
        // result themselves.
        return DqlPsiImplUtil.resolve(this);
    }

    @NotNull
    @Override
    public PsiElement getNavigationElement() {
        // Overrides the platform default of navigating to this node, so navigation goes to
        // whatever element the helper picks.
        return DqlPsiImplUtil.getNavigationElement(this);
    }
}
