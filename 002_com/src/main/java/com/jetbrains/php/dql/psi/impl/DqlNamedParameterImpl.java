/*
 * Wraps a named-parameter node whose one required part is an identifier, and dispatches DQL
 * visitors to the named-parameter callback.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlIdentifier;
import com.jetbrains.php.dql.psi.DqlNamedParameter;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;

public class DqlNamedParameterImpl extends ASTWrapperPsiElement implements DqlNamedParameter {
    public DqlNamedParameterImpl(@NotNull ASTNode node) {
        super(node);
    }

    public void accept(@NotNull DqlVisitor visitor) {
        visitor.visitNamedParameter(this);
    }

    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
        else super.accept(visitor);
    }

    @NotNull
    public DqlIdentifier getIdentifier() {
        // Looks only at direct children, and because the result is declared non-null the parsed
        // tree must place an identifier here.
        return findNotNullChildByClass(DqlIdentifier.class);
    }

}
