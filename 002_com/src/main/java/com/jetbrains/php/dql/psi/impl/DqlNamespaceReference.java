/*
 * Resolves one identifier inside a DQL namespace expression to PHP namespaces found in the project
 * index. The candidates are looked up once in the constructor and kept, so resolve, multiResolve
 * and isReferenceTo all read that fixed collection. The namespace expression is reported as the
 * element, while the text range and canonical text come from the identifier.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.ResolveResult;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.php.PhpIndex;
import com.jetbrains.php.dql.DqlTypes;
import com.jetbrains.php.dql.psi.DqlIdentifier;
import com.jetbrains.php.dql.psi.DqlNamespaceReferenceExpression;
import com.jetbrains.php.dql.psi.DqlPsiElementFactory;
import com.jetbrains.php.lang.psi.elements.PhpNamespace;

import java.util.Collection;
import java.util.Collections;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlNamespaceReference implements PsiPolyVariantReference {
    private final DqlIdentifier myIdentifier;
    private final DqlNamespaceReferenceExpression myNamespaceExpression;
    private final Collection<PhpNamespace> myNamespaces;

    public DqlNamespaceReference(@NotNull DqlIdentifier identifier, String subNamespaceFqn, DqlNamespaceReferenceExpression namespaceReferenceExpression) {
        myIdentifier = identifier;
        myNamespaceExpression = namespaceReferenceExpression;
        PhpIndex phpIndex = PhpIndex.getInstance(identifier.getProject());
        // An empty name yields no candidates; otherwise a leading backslash is added to form a
        // fully qualified name, so App\Entity is looked up as \App\Entity.
        if (!subNamespaceFqn.isEmpty()) {
            myNamespaces = phpIndex.getNamespacesByName("\\" + subNamespaceFqn);
        }
        else {
            myNamespaces = Collections.emptyList();
        }
    }

    @Override
    public @NotNull PsiElement getElement() {
        return myNamespaceExpression;
    }

    @Override
    public @NotNull TextRange getRangeInElement() {
        // The offset is relative to the identifier's parent, which matches getElement only when
        // the identifier is a direct child of the namespace expression; an identifier at offset 4
        // with length 6 gives the range 4 to 10.
        int startOffset = myIdentifier.getStartOffsetInParent();
        return new TextRange(startOffset, startOffset + myIdentifier.getTextLength());
    }

    @Override
    public @Nullable PsiElement resolve() {
        ResolveResult[] resolveResults = multiResolve(false);
        // Zero matches and an ambiguous set of two or more namespaces both give null.
        if (resolveResults.length == 1) {
            return resolveResults[0].getElement();
        }
        return null;
    }

    @Override
    public @NotNull String getCanonicalText() {
        return myIdentifier.getText();
    }

    @Override
    public PsiElement handleElementRename(@NotNull String newElementName) throws IncorrectOperationException {
        // Builds a fresh identifier from the new name and swaps it in; if the factory returns
        // null, requireNonNull throws instead of replacing.
        return myIdentifier.replace(Objects.requireNonNull(DqlPsiElementFactory.createElementFromText(
            newElementName,
            DqlTypes.DQL_IDENTIFIER,
            myIdentifier.getProject(),
            null
        )));
    }

    @Override
    public PsiElement bindToElement(@NotNull PsiElement element) throws IncorrectOperationException {
        return myNamespaceExpression;
    }

    @Override
    public boolean isReferenceTo(@NotNull PsiElement element) {
        // Matches by object identity against the cached candidates, not by name.
        return element instanceof PhpNamespace &&
               ContainerUtil.exists(multiResolve(false), result -> result.isValidResult() && result.getElement() == element);
    }

    @Override
    public boolean isSoft() {
        return false;
    }

    @Override
    public @NotNull ResolveResult[] multiResolve(boolean incompleteCode) {
        return ContainerUtil.map2Array(myNamespaces, ResolveResult.EMPTY_ARRAY, PsiElementResolveResult::new);
    }
}
