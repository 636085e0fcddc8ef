/*
 * Resolves the name of a collection-valued association in DQL to PHP fields. It takes the aliases
 * found by the base class's resolveAlias, asks each alias for its PHP class types, and looks up
 * the element's text as a field in each class. The identification variable it gives the base class
 * is the first child of the enclosing path, the part before the association name.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.openapi.util.RecursionManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.ResolveResult;
import com.intellij.util.IncorrectOperationException;
import com.jetbrains.php.dql.DqlTypes;
import com.jetbrains.php.dql.psi.DqlAliasIdentificationVariable;
import com.jetbrains.php.dql.psi.DqlCollectionValuedAssociationField;
import com.jetbrains.php.dql.psi.DqlElement;
import com.jetbrains.php.dql.psi.DqlPsiElementFactory;
import com.jetbrains.php.lang.psi.elements.Field;
import com.jetbrains.php.lang.psi.elements.PhpClass;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlCollectionValuedAssociationFieldReference extends DqlFieldReferenceBase {

    public DqlCollectionValuedAssociationFieldReference(@NotNull DqlCollectionValuedAssociationField psiElement) {
        super(psiElement);
    }

    @NotNull
    @Override
    public ResolveResult[] multiResolve(boolean incompleteCode) {
        Collection<DqlAliasIdentificationVariable> results = resolveAlias();
        List<ResolveResult> toReturn = new ArrayList<>();
        for (DqlAliasIdentificationVariable result : results) {

            // The RecursionManager guard is keyed on this element. If computing the class types
            // re-enters resolution for the same element, the call returns null and that alias is
            // skipped rather than recursing without end.
            Collection<PhpClass> classes = RecursionManager.doPreventingRecursion(myElement, false, () -> result.getClassTypes());

            if (classes == null) continue;

            for (PhpClass phpClass : classes) {
                if (phpClass == null) continue;

                // For u.groups, each class that alias u maps to is searched for a field named
                // groups. Classes without that field add nothing, and several aliases or classes
                // can each add a result.
                Field fieldByName = phpClass.findFieldByName(myElement.getText(), false);
                if (fieldByName != null) {
                    toReturn.add(new PsiElementResolveResult(fieldByName));
                }

            }
        }
        return toReturn.toArray(ResolveResult.EMPTY_ARRAY);
    }

    @Nullable
    @Override
    protected PsiElement getIdentificationVariable() {
        return myElement.getParent().getFirstChild();
    }

    @Override
    public PsiElement handleElementRename(@NotNull String newElementName) throws IncorrectOperationException {
        // The new name is parsed as a whole association-field node that replaces this element. If
        // parsing yields null, nothing changes.
        DqlElement newIdentifier = DqlPsiElementFactory.createElementFromText(newElementName, DqlTypes.DQL_COLLECTION_VALUED_ASSOCIATION_FIELD, myElement.getProject(), null);

        if (newIdentifier != null) {
            myElement.replace(newIdentifier);
        }
        return myElement;
    }
}
