/*
 * Shared base for references from a DQL field name to the PHP fields that completion offers for
 * it. Subclasses supply the identification variable written in front of the field. resolveAlias
 * follows that variable's alias reference to its declarations, and getVariants collects the fields
 * of every PHP class those aliases stand for into lookup items.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiPolyVariantReferenceBase;
import com.intellij.util.PlatformIcons;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.php.dql.psi.DqlAliasIdentificationVariable;
import com.jetbrains.php.dql.psi.DqlElement;
import com.jetbrains.php.dql.psi.DqlIdentificationVariable;
import com.jetbrains.php.lang.psi.elements.PhpClass;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

abstract public class DqlFieldReferenceBase extends PsiPolyVariantReferenceBase<DqlElement> {
    public DqlFieldReferenceBase(@NotNull DqlElement psiElement) {
        super(psiElement);
    }

    /**
     * The element naming the alias before the field, or null; any element that is not a
     * DqlIdentificationVariable yields no aliases.
     */
    @Nullable
    abstract protected PsiElement getIdentificationVariable();


    @NotNull
    @Override
    public Object[] getVariants() {
        // Items from all aliases and classes are pooled into one set, so the order of the returned
        // variants is not kept.
        Set<Object> variantList = new HashSet<Object>();
        Collection<DqlAliasIdentificationVariable> variants = resolveAlias();
        for (DqlAliasIdentificationVariable it : variants) {
            Collection<PhpClass> classes = it.getClassTypes();
            for (PhpClass clazz : classes) {
                // Null entries in the class list are skipped; each field of a non-null class
                // becomes a lookup item showing the field name with the field icon.
                if (clazz != null) {
                    variantList.addAll(
                            ContainerUtil.map(clazz.getFields(),
                                    field -> LookupElementBuilder.create(field.getName()).withIcon(PlatformIcons.FIELD_ICON)));
                }
            }
        }
        return variantList.toArray();
    }

    protected Collection<DqlAliasIdentificationVariable> resolveAlias() {
        PsiElement variable = getIdentificationVariable();
        if (variable instanceof DqlIdentificationVariable) {
            // The cast assumes the variable's reference is a DqlAliasReference, and each resolve
            // result's element is then cast to an alias declaration, so the reference must only
            // resolve to such elements.
            DqlAliasReference aliasReference = (DqlAliasReference) variable.getReference();
            if (aliasReference != null) {
                return ContainerUtil.map(
                        aliasReference.multiResolve(false),
                        resolveResult -> (DqlAliasIdentificationVariable) resolveResult.getElement());
            }
        }

        // A null variable, another element type or a missing reference all give an empty list, and
        // getVariants then returns an empty array.
        return Collections.emptyList();
    }
}
