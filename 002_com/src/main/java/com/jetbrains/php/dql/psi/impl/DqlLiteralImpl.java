/*
 * Wraps a literal node and offers its two possible payloads, an integer child element or a string
 * token, either of which may be absent.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.DqlTypes;
import com.jetbrains.php.dql.psi.DqlInteger;
import com.jetbrains.php.dql.psi.DqlLiteral;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlLiteralImpl extends ASTWrapperPsiElement implements DqlLiteral {
    public DqlLiteralImpl(@NotNull ASTNode node) {
        super(node);
    }

    public void accept(@NotNull DqlVisitor visitor) {
        visitor.visitLiteral(this);
    }

    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
        else super.accept(visitor);
    }

    @Nullable
    public DqlInteger getInteger() {
        // Returns the first direct child of this class or null, so callers must check both getters
        // to tell which form the literal took.
        return findChildByClass(DqlInteger.class);
    }

    @Nullable
    public PsiElement getString() {
        return findChildByType(DqlTypes.DQL_STRING);
    }

}
